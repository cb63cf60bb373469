/*
 * Gives every screen one creation order of steps, each a hook a subclass may override. Each
 * activity also owns one loading dialog, built on first use, shown by showpDialog, closed by
 * hidepDialog and dismissed again in onDestroy. The system back key and the toolbar's back button
 * both end in goBack, so overriding that one method changes both.
 */
package com.garsavex.okcam.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.ui.dialog.LoadDialog;
import com.garsavex.okcam.util.LanguageUtil;

import java.util.Locale;

/**
 * Base of the app's screens: binds the layout of getLayoutId into mBinding, sets the toolbar's
 * title and back button, then runs initData and initEvent. init and initView are the subclasses'
 * own steps, run where each subclass calls them.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B mBinding;
    protected Context mContext;
    private LoadDialog mLoadDialog;

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getLayoutId runs before any view exists. Returning 0 skips binding, so mBinding stays
        // null and the subclass must set its own content, for example with setContentUnderToolbar.
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            mBinding = DataBindingUtil.setContentView(this, layoutId);
        }
        setStatusBar();
        // This must come after the content is set, or findViewById finds no toolbar views and the
        // back button is never wired.
        setTitle();
        // initEvent runs after initData, so listeners are attached only once data setup has
        // finished.
        initData(savedInstanceState);
        initEvent();
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void setStatusBar() {
    }

    /** The toolbar title's string id; 0 leaves the layout's own text. */
    protected int customGetTitle() {
        return 0;
    }

    /** Puts customGetTitle into the toolbar and sends its back button to goBack. */
    protected void setTitle() {
        // customGetTitle is called twice here, so an override must return the same id both times.
        if (customGetTitle() != 0) {
            setTitle(customGetTitle());
        }
        // A layout without toolbar_back gets null here and simply has no back handler.
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> goBack());
        }
    }

    /** For a screen built in code (getLayoutId 0): the toolbar above content, titled as setTitle does. */
    protected void setContentUnderToolbar(View content) {
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // Inflating with screen as the root attaches the toolbar first, so in the vertical layout
        // it sits above content.
        getLayoutInflater().inflate(R.layout.include_toolbar, screen);
        screen.addView(content);
        setContentView(screen);
        // Run again because the setTitle in onCreate ran before this content existed and found no
        // toolbar views.
        setTitle();
    }

    @Override
    public void setTitle(int titleId) {
        // Sends the id form through the CharSequence override, so both the window title and
        // toolbar_title change.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showpDialog() {
        showpDialog(R.string.please_wait);
    }

    public void showpDialog(int resId) {
        showpDialog(getString(resId));
    }

    public void showpDialog(String message) {
        // Skipped once the activity is finishing, since its window is being torn down.
        if (isFinishing()) {
            return;
        }
        // Built once and reused, so later calls only change the text. setCancelable(false) stops
        // back presses and outside taps from closing it, leaving that to hidepDialog.
        if (mLoadDialog == null) {
            mLoadDialog = new LoadDialog(this);
            mLoadDialog.setCancelable(false);
        }
        mLoadDialog.setContent(message);
        // Checking isShowing lets repeated calls update the message without a second show.
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    public void hidepDialog() {
        // Does nothing when no dialog was ever built or it is already closed.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastOnUiThread(int resId) {
        // Only the resource id is passed across to the UI thread; getString and the Toast both run
        // there.
        runOnUiThread(() -> showToast(resId));
    }

    public void showAlertDialog(String message, DialogInterface.OnClickListener ok,
                                DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(message)
                .setPositiveButton(R.string.ok, ok)
                .setNegativeButton(R.string.cancel, cancel)
                .show();
    }

    public int getCurrentNetModel() {
        // Delegates to App, so the result depends only on whether Wi-Fi is switched on: 0 when on,
        // 1 when off.
        return App.getInstance().getCurrentNetModel();
    }

    public Locale getCurrentLocale() {
        return LanguageUtil.getCurrentLocale();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        hidepDialog();
        super.onDestroy();
    }
}
