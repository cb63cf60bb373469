package com.garsavex.okcam.util.httputils;

import android.net.Network;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared OkHttp clients: the default one follows the system route (the camera's Wi-Fi when joined);
 * the 4G one is bound to the cellular network NetWorkClient4G holds, for cloud calls made while
 * the phone sits on a camera's Wi-Fi.
 */
public class OkhttpProvider {
    private static OkHttpClient sClient;
    private static OkHttpClient sClient4G;

    public static synchronized OkHttpClient getOkhttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /** The cellular client, or the default one while no cellular network is held. */
    public static synchronized OkHttpClient getOkhttpClient4G() {
        return sClient4G != null ? sClient4G : getOkhttpClient();
    }

    /** Binds the 4G client to this network's sockets and DNS; null drops it. */
    public static synchronized void setOkHttp4G(Network network) {
        if (network == null) {
            sClient4G = null;
            return;
        }
        sClient4G = getOkhttpClient().newBuilder()
                .socketFactory(network.getSocketFactory())
                .dns(host -> Arrays.asList(network.getAllByName(host)))
                .build();
    }
}
