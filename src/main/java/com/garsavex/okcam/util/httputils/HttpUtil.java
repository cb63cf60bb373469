/*
 * Turns a parameter object into a GET query, a JSON POST body or a multipart form, sends it
 * asynchronously through a client from OkhttpProvider, and parses the reply with Gson into the
 * caller's class. The three request paths all end in enqueue, which hands the outcome to deliver
 * for posting to the main thread. A network failure, a non-2xx status, a missing body or a parse
 * error each become a null result. downloadFile streams a response to disk itself, reports percent
 * progress and deletes the partial file on failure. The singleton's one Handler and one Gson serve
 * every call.
 */
package com.garsavex.okcam.util.httputils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * JSON requests to the cloud servers and plain file downloads. A request's public fields are its
 * parameters: the query of a GET, the JSON body of a POST, the form parts of a multipart POST.
 * Callbacks run on the main thread; a failed request delivers null.
 */
public class HttpUtil {
    /**
     * Content type of every requestPost body.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private static final HttpUtil sInstance = new HttpUtil();
    /**
     * OkHttp runs its callbacks on its own threads, so every user callback is posted through this
     * main-thread handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public interface Callback<T> {
        void onResult(T result);
    }

    public interface DownloadCallback {
        void onDownloading(int progress);

        void onDownloadComplete(String path);

        void onDownloadFail();
    }

    public static HttpUtil getInstance() {
        return sInstance;
    }

    /**
     * Only non-null public fields become query parameters, each as String.valueOf of its value;
     * see withQuery.
     */
    public <T> void requestGet(String url, Object params, Class<T> clazz, Callback<T> callback) {
        enqueue(OkhttpProvider.getOkhttpClient(), new Request.Builder().url(withQuery(url, params)).get().build(), clazz, callback);
    }

    /** A GET over the cellular network, for when the phone is joined to a camera's Wi-Fi. */
    public <T> void request4GGet(String url, Object params, Class<T> clazz, Callback<T> callback) {
        enqueue(OkhttpProvider.getOkhttpClient4G(), new Request.Builder().url(withQuery(url, params)).get().build(), clazz, callback);
    }

    public <T> void requestPost(String url, Object params, Class<T> clazz, Callback<T> callback) {
        // A null params object is sent as an empty JSON object, not as an empty body. Gson picks
        // the fields itself, including private ones and excluding static and transient ones, so
        // this set can differ from the public fields used for queries and forms.
        RequestBody body = RequestBody.create(JSON, params == null ? "{}" : mGson.toJson(params));
        enqueue(OkhttpProvider.getOkhttpClient(), new Request.Builder().url(url).post(body).build(), clazz, callback);
    }

    /** Multipart form: each file of a List&lt;File&gt; field is a part under the field's name. */
    public <T> void requestPostWithFile(String url, Object params, Class<T> clazz, Callback<T> callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Class.getFields gives no guaranteed order, so the parts follow no meaningful order.
        for (Field f : fields(params)) {
            Object value = get(f, params);
            // A List contributes only its File elements, each as its own part under the field's
            // name; other elements are skipped, and an empty list adds no part.
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof File) {
                        File file = (File) item;
                        form.addFormDataPart(f.getName(), file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                }
            } else if (value != null) {
                // Any other non-null value becomes a text part; for example, an int field holding
                // 3 is sent as "3". Null values add nothing.
                form.addFormDataPart(f.getName(), String.valueOf(value));
            }
        }
        enqueue(OkhttpProvider.getOkhttpClient(), new Request.Builder().url(url).post(form.build()).build(), clazz, callback);
    }

    /** Saves url to path; progress is in percent when the length is known. */
    public void downloadFile(String url, String path, DownloadCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        OkhttpProvider.getOkhttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e, "download %s", url);
                mHandler.post(callback::onDownloadFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body takes the failure path below before any
                    // file is opened.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    File dir = file.getParentFile();
                    // A failure to create the folders is not checked here; it surfaces when
                    // FileOutputStream opens the file and lands in the catch below.
                    if (dir != null) dir.mkdirs();
                    // contentLength is -1 when the length is unknown, so progress then stays at 0
                    // until completion.
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Example: 300 KB done of 1200 KB gives 300*100/1200 = 25. The long
                            // arithmetic keeps done*100 from overflowing on large files.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the percent changes caps progress callbacks at 101
                            // for a known length, rather than one per 8 KB chunk.
                            if (progress != last) {
                                last = progress;
                                mHandler.post(() -> callback.onDownloading(progress));
                            }
                        }
                    }
                    // This runs after both streams have closed, so the file is complete when the
                    // callback fires.
                    mHandler.post(() -> callback.onDownloadComplete(path));
                } catch (IOException e) {
                    Timber.e(e, "download %s", url);
                    // Deletes any partial file, so nothing half-written is left at path.
                    file.delete();
                    mHandler.post(callback::onDownloadFail);
                }
            }
        });
    }

    private <T> void enqueue(OkHttpClient client, Request request, Class<T> clazz, Callback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e, "request %s", request.url());
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null unless a successful response parses.
                T result = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        result = mGson.fromJson(body.string(), clazz);
                    }
                } catch (Exception e) {
                    Timber.e(e, "response %s", request.url());
                }
                deliver(callback, result);
            }
        });
    }

    private <T> void deliver(Callback<T> callback, T result) {
        // With a null callback, the request runs and its result is dropped.
        if (callback != null) mHandler.post(() -> callback.onResult(result));
    }

    /**
     * Example: a url with fields id=5 and name=null gets only the query id=5, percent-encoded by
     * HttpUrl. A malformed url makes HttpUrl.get throw before any call is made.
     */
    private static HttpUrl withQuery(String url, Object params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Field f : fields(params)) {
            Object value = get(f, params);
            if (value != null) builder.addQueryParameter(f.getName(), String.valueOf(value));
        }
        return builder.build();
    }

    private static Field[] fields(Object params) {
        // getFields returns public fields only, inherited ones included; a null params gives none,
        // so the request carries no parameters.
        return params == null ? new Field[0] : params.getClass().getFields();
    }

    /**
     * A field that cannot be read is treated as absent.
     */
    private static Object get(Field f, Object params) {
        try {
            return f.get(params);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** Resolves a host name on a thread of its own, so a caller can wait with a time limit. */
    public static class GetDnsTask implements Runnable {
        private final String mHost;
        /**
         * volatile so the waiting thread sees the value written by the resolving thread. It stays
         * null until resolution succeeds and is null after a failure.
         */
        private volatile InetAddress mAddress;

        public GetDnsTask(String host) {
            mHost = host;
        }

        @Override
        public void run() {
            try {
                // Blocks until the system resolver answers or gives up.
                mAddress = InetAddress.getByName(mHost);
            } catch (Exception e) {
                mAddress = null;
            }
        }

        public InetAddress getInetAddress() {
            return mAddress;
        }
    }
}
