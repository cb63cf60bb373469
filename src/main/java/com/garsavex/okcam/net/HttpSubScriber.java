/*
 * Base subscriber for Reactive Streams requests that turns the raw callbacks into onSuccess and
 * onFailure. onStart checks the network before anything is delivered. Each item goes to onSuccess.
 * Any error is mapped to a localized message and a code and passed to onFailure, which by default
 * shows a toast. Subclasses implement onSuccess and may override showLoading, onFailure and
 * onNoNetWork.
 */
package com.garsavex.okcam.net;

import com.google.gson.JsonParseException;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.net.http.ServerException;
import com.garsavex.libcommon.utils.NetworkUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class HttpSubScriber<T> extends DisposableSubscriber<T> {
    @Override
    protected void onStart() {
        // super.onStart requests an unbounded number of items from upstream; when offline, the
        // cancel below then stops the subscription.
        super.onStart();
        showLoading();
        if (!NetworkUtils.isNetworkAvailable()) {
            //没有网络
            onNoNetWork();
            cancel();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        String errorMsg = AppGlobals.getApplication().getString(R.string.unknow_exception);
        // Stays -1 for every case except ServerException, which supplies its own code and message;
        // an exception of any unlisted type keeps the unknown-exception text.
        int errorCode = -1;
        if (t instanceof UnknownHostException) {
            errorMsg = AppGlobals.getApplication().getString(R.string.no_network);
        } else if (t instanceof HttpException) {
            errorMsg = AppGlobals.getApplication().getString(R.string.network_exception);
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = AppGlobals.getApplication().getString(R.string.network_timeout);
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            errorMsg = AppGlobals.getApplication().getString(R.string.parse_exception);
        } else if (t instanceof ConnectException) {
            errorMsg = AppGlobals.getApplication().getString(R.string.connect_exception);
        } else if (t instanceof ServerException) {
            ServerException exception = (ServerException) t;
            errorMsg = exception.message;
            errorCode = exception.code;
        }

        onFailure(errorMsg, errorCode);
    }

    protected void showLoading() {

    }

    public abstract void onSuccess(T t);

    /**
     * Default handling shows msg as a short toast and ignores the code; subclasses override it to
     * act on the code.
     */
    public void onFailure(String msg, int code) {
        ToastUtil.showShortToast(AppGlobals.getApplication(), msg);
    }

    protected void onNoNetWork() {
       ToastUtil.showShortToast(AppGlobals.getApplication(), R.string.network_exception);
    }

    @Override
    public void onComplete() {
    }
}
