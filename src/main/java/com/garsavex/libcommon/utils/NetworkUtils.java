package com.garsavex.libcommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garsavex.libcommon.global.AppGlobals;

public class NetworkUtils {
    /**
     * True when any network is connected, including a camera's Wi-Fi without internet access.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
