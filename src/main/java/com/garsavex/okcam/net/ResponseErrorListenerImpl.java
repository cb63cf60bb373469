/*
 * Turns a failed request's throwable into a short toast message, checking the most specific cases
 * first: unknown host, socket timeout, an HTTP status from Retrofit, then any JSON or parse
 * exception. Anything else keeps the default no-network text, so every error shows some toast.
 */
package com.garsavex.okcam.net;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.rxerrorhandler.handler.listener.ResponseErrorListener;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable e) {
        Timber.tag("Catch-Error").w(e);
        //这里不光是只能打印错误,还可以根据不同的错误做出不同的逻辑处理
        String msg = context.getString(R.string.nonetwork);
        if (e instanceof UnknownHostException) {
            msg = context.getString(R.string.nonetwork);
        } else if (e instanceof SocketTimeoutException) {
            msg = context.getString(R.string.req_time_out);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            msg = convertStatusCode(context, httpException);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            msg = context.getString(R.string.parse_error);
        }
        ToastUtil.showShortToast(context, msg);
    }

    /**
     * Maps 500, 404, 403 and 307 to fixed strings; any other code, for example 502, falls back to
     * the exception's own message() text.
     */
    private String convertStatusCode(Context context, HttpException httpException) {
        String msg = "";
        if (httpException.code() == 500) {
            msg = context.getString(R.string.server_error);
        } else if (httpException.code() == 404) {
            msg = context.getString(R.string.address_not_exist);
        } else if (httpException.code() == 403) {
            msg = context.getString(R.string.reject_by_server);
        } else if (httpException.code() == 307) {
            msg = context.getString(R.string.request_redirect);
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
