// Stand-in for PictureSelector 2.x's SPUtils (the library is not served here): the library's own SharedPreferences file.
package com.luck.picture.lib.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) instance = new SPUtils(currentApplication());
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    // The library reaches the application without being handed a Context, as here.
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
