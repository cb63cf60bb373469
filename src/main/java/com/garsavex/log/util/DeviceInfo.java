/*
 * Reads the app's own package name and version from the PackageManager. A failed lookup becomes an
 * empty version name or code 0, not an exception.
 */
package com.garsavex.log.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's package name and version, for the log file header.
 */
public class DeviceInfo {
    public static String packageName(Context context) {
        return context.getPackageName();
    }

    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static long packageCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // getLongVersionCode exists only from API 28 and also carries the major code in its high
        // 32 bits; earlier systems have only the int versionCode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no extra package data. NameNotFoundException is checked, so it is
            // mapped to null, which both callers test for.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
