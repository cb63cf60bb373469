/*
 * Shares a single OkHttpClient with a 20-second connect timeout and 30-second read and write
 * timeouts. asyncCall builds an unexecuted GET with Connection: close, and syncResponse executes a
 * Range request on the calling thread.
 */
package com.garsavex.okcam.download;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {
    private OkHttpClient okHttpClient;

    private OkHttpManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * @return 将call对象回传给外层，让外层可以取消请求。
     */
    public Call asyncCall(String url) {
        // Nothing is sent until the caller executes or enqueues the returned call.
        Request request = new Request.Builder().url(url).header("Connection", "close").build();
        Call call = okHttpClient.newCall(request);
        return call;
    }

    public Response syncResponse(String url, long start, long end) throws IOException {
        // HTTP ranges are inclusive, so start 0 and end 9999 request the first 10000 bytes.
        // execute blocks and throws IOException on network failure, and the response status is not
        // checked here.
        Request request = new Request.Builder().url(url).addHeader("Range", "bytes=" + start + "-" + end).header("Connection", "keep-alive").build();
        Call call = okHttpClient.newCall(request);
        return call.execute();
    }

    /**
     * The holder class initialises INSTANCE on the first getInstance call, and class
     * initialisation guarantees it is built exactly once.
     */
    private static class SingleHolder {
        private static final OkHttpManager INSTANCE = new OkHttpManager();
    }
}
