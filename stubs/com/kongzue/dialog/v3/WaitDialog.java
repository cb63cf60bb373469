// Stand-in for Kongzue DialogV3's WaitDialog (the library is not served here): one app-wide spinner dialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AlertDialog dialog;
    private static TextView messageView;
    private static AppCompatActivity owner;

    private WaitDialog() {
    }

    public static void show(AppCompatActivity context, int messageResId) {
        show(context, context.getString(messageResId));
    }

    /** Shows the spinner with this message; a dialog already up on the same activity only changes its text. */
    public static void show(final AppCompatActivity context, final CharSequence message) {
        runOnMain(() -> {
            if (context.isFinishing() || context.isDestroyed()) return;
            if (dialog != null && dialog.isShowing() && owner == context) {
                messageView.setText(message);
                return;
            }
            dismissNow();
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            messageView = new TextView(context);
            messageView.setPadding(pad, 0, 0, 0);
            messageView.setText(message);
            layout.addView(messageView);
            owner = context;
            dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
            dialog.show();
        });
    }

    public static void dismiss() {
        runOnMain(WaitDialog::dismissNow);
    }

    private static void dismissNow() {
        if (dialog != null && dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
        messageView = null;
        owner = null;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
