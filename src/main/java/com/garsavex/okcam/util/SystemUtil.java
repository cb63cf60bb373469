package com.garsavex.okcam.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {
    /** The app's versionName, or "" when the package manager has none. */
    public static String getAppversion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
