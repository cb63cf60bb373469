package com.garsavex.okcam.camera.sunplus.preview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Sunplus screens: subclasses call init, initView (and their own steps) from onCreate;
 * goBack finishes. Gives every screen its context, a progress dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;
    private ProgressDialog progressDialog;

    /** Told whether recording was stopped before leaving the preview. */
    public interface StopRecordCallback {
        void onCallBack(boolean stopped);
    }

    protected void init() {
        mContext = this;
    }

    protected void initView() {
    }

    protected void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void showpDialog() {
        showpDialog("");
    }

    public void showpDialog(int resId) {
        showpDialog(getString(resId));
    }

    public void showpDialog(String message) {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hidepDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** From any thread: the toast is shown on the main thread. */
    public void showToast(int resId) {
        runOnUiThread(() -> Toast.makeText(this, resId, Toast.LENGTH_SHORT).show());
    }

    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showToastOnUiThread(int resId) {
        showToast(resId);
    }

    public void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    protected void onDestroy() {
        hidepDialog();
        super.onDestroy();
    }
}
