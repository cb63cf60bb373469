/*
 * Shows at most one loading dialog on an activity stored by initDialog. show does nothing until an
 * activity is stored. show only creates a dialog when none is held and the activity is still
 * alive. dismiss closes the dialog and clears it, so the next show creates a new one.
 */
package com.garsavex.okcam.camera;

import android.app.Activity;
import android.util.Log;

import com.garsavex.okcam.ui.dialog.LoadDialog;

public class LoadingManager {

    private Activity activity;
    private LoadDialog loadDialog;
    private static LoadingManager _instance;
    private int total = 0;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        if (_instance == null)
            _instance = new LoadingManager();
        return _instance;
    }

    public static LoadingManager newInstance() {
        return new LoadingManager();
    }


    public void initDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String msg) {

        if (activity == null) {
            return;
        }

        // A second show while a dialog is held keeps the old dialog and its old message.
        if (loadDialog == null && !activity.isDestroyed() && !activity.isFinishing()) {
            loadDialog = new LoadDialog(activity);
            loadDialog.setContent(msg);
            loadDialog.show();
        } else {
            if (activity.isDestroyed() || activity.isFinishing()) {
                // The reference is dropped without calling dismiss, so a later show on a new
                // activity can create a fresh dialog.
                loadDialog = null;
            }
        }
    }

    public void dismiss() {
        Log.e("6666", "dismiss "+(loadDialog!=null));
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

}
