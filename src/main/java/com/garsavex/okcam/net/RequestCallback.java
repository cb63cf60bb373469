/*
 * Two-way outcome of a raw request: the response body as one string, or the exception that ended
 * it.
 */
package com.garsavex.okcam.net;

public interface RequestCallback {
    void onSuccess(String result);
    void onFailed(Exception e);
}
