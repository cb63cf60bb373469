package com.garsavex.libcommon.net.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services (Gson bodies, RxJava 2 Observables) over one shared OkHttp client.
 */
public class HttpHelper {
    /**
     * Host of services created without one (the user's vehicle data, /rest/global/*): the app's
     * main cloud host, as in com.garsavex.okcam.net.URL.BASE_URL.
     */
    public static final String DEFAULT_BASE_URL = "https://www.service-a.example:8443";

    private static final HttpHelper INSTANCE = new HttpHelper();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Map<String, Retrofit> mRetrofits = new HashMap<>();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    private HttpHelper() {
    }

    public <T> T create(Class<T> service) {
        return create(service, DEFAULT_BASE_URL);
    }

    /**
     * Every service is built here, so this is the one place where a host is turned into a
     * Retrofit base URL.
     */
    public synchronized <T> T create(Class<T> service, String baseUrl) {
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
