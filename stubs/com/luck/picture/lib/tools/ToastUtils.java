// Stand-in for PictureSelector 2.x's ToastUtils (the library is not served here).
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Short toast; safe to call from any thread. */
    public static void s(Context context, String s) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, s, Toast.LENGTH_SHORT).show());
    }
}
