/*
 * Implements the Observer parts that request subscribers share: subscription and completion are
 * ignored, and onError prints the stack trace and passes the context and error to the listener.
 * Subclasses supply only onNext; an overriding onError must call super to keep the forwarding.
 */
package com.garsavex.rxerrorhandler.handler;

import android.content.Context;

import com.garsavex.rxerrorhandler.handler.listener.ResponseErrorListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands any error to its ResponseErrorListener; subclasses implement onNext and
 * may extend onError.
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final Context mContext;
    private final ResponseErrorListener mListener;

    public ErrorHandleSubscriber(Context context, ResponseErrorListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        mListener.handleResponseError(mContext, t);
    }

    @Override
    public void onComplete() {
    }
}
