package com.garsavex.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Told about every request failure that reaches an ErrorHandleSubscriber.
 */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
