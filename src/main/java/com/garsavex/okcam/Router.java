/*
 * Opens an activity from any context with a plain explicit intent that carries no extras or flags.
 */
package com.garsavex.okcam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings("unused")
public final class Router {
    public static void start(Context context, Class<? extends Activity> targetClass) {
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }
}
