/*
 * Lists the MStar settings in a three-column grid once MstarSettingVM.init reports success; each
 * cell shows the setting's name and, on a second line, its current value. A tap dispatches on the
 * row's func. Wi-Fi opens the password dialog, format and reset ask first, and a row with menu
 * items opens a single-choice list. The pick is sent to the camera, cached on success and redrawn.
 * Menu labels come from the keys of getMenuItem, and the values sent come from its entries.
 * Leaving the screen calls restartRecord.
 */
package com.garsavex.okcam.camera.mstar.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.data.bean.DeviceSettingBean;
import com.garsavex.okcam.ui.adapter.DeviceSettingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The MStar camera's settings, the rows of MstarSettingVM.getSettingBeans with their current
 * values: a value row offers its menu, and Wi-Fi (the name shown, the password changed), format,
 * reset act on tap. The camera stops recording while this screen is open.
 */
public class MstarSettingActivity extends BaseActivity<ViewDataBinding> {
    /** getSettingBeans' func of the Wi-Fi, format, reset and device information rows. */
    private static final int WIFI = 1, FORMAT = 9, RESET = 10, INFO = 11;
    private MstarSettingVM mVM;
    private DeviceSettingAdapter mAdapter;

    @Override
    protected int customGetTitle() {
        return R.string.action_settings;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mVM = new ViewModelProvider(this).get(MstarSettingVM.class);
        mAdapter = new DeviceSettingAdapter() {
            @Override
            protected void convert(BaseViewHolder helper, DeviceSettingBean item) {
                super.convert(helper, item);
                // A row with no value, such as Wi-Fi, keeps its name on a single line.
                String value = value(item);
                helper.setText(R.id.tv, getString(item.name) + (value.isEmpty() ? "" : "\n" + value));
            }
        };
        mAdapter.setOnItemClickListener((a, v, position) -> open(mAdapter.getItem(position)));
        RecyclerView rows = new RecyclerView(this);
        rows.setLayoutManager(new GridLayoutManager(this, 3));
        rows.setAdapter(mAdapter);
        setContentUnderToolbar(rows);
        showpDialog();
        mVM.init().observe(this, ok -> {
            hidepDialog();
            if (ok) mAdapter.setList(mVM.getSettingBeans());
            else showToast(R.string.access_camera_state_failed);
        });
    }

    private List<String> items(DeviceSettingBean bean) {
        // The keys keep the map's own order. value and the choice dialog both index this list with
        // getCurSelectedPosition, so both read that position the same way.
        return new ArrayList<>(mVM.getMenuItem(bean.cmd).keySet());
    }

    /** The row's current value: the menu item the camera holds, or the firmware version. */
    private String value(DeviceSettingBean bean) {
        if (bean.func == INFO) return mVM.getHardDogVersion();
        List<String> items = items(bean);
        // Wi-Fi rows and rows whose command has no menu items show no value.
        return bean.func == WIFI || items.isEmpty() ? "" : items.get(mVM.getCurSelectedPosition(bean.cmd));
    }

    private void open(DeviceSettingBean bean) {
        if (bean.func == WIFI) {
            wifi();
        } else if (bean.func == FORMAT) {
            showAlertDialog(getString(bean.name), (d, w) -> mVM.format().observe(this, ok ->
                    showToast(ok ? R.string.wifi_format_sd_success : R.string.wifi_format_sd_failure)), null);
        } else if (bean.func == RESET) {
            showAlertDialog(getString(bean.name), (d, w) -> mVM.reset().observe(this, ok -> {
                showToast(ok ? R.string.set_success : R.string.set_failure);
                // The states are read again whether or not the reset succeeded, and then every row
                // redraws from them.
                mVM.getState().observe(this, read -> mAdapter.notifyDataSetChanged());
            }), null);
        } else if (bean.func != INFO && !items(bean).isEmpty()) {
            String[] items = items(bean).toArray(new String[0]);
            new AlertDialog.Builder(this).setTitle(bean.name)
                    .setSingleChoiceItems(items, mVM.getCurSelectedPosition(bean.cmd), (d, which) -> {
                        d.dismiss();
                        // The dialog shows the menu's labels, and the camera is sent the value
                        // mapped to the picked label.
                        String value = mVM.getMenuItem(bean.cmd).get(items[which]);
                        mVM.set(bean.cmd, value).observe(this, ok -> {
                            // Only a successful set updates the cache. The rows redraw either way,
                            // so after a failure they still show the old value.
                            if (ok) mVM.cacheSet(bean.cmd, value);
                            mAdapter.notifyDataSetChanged();
                            showToast(ok ? R.string.set_success : R.string.set_failure);
                        });
                    }).show();
        }
    }

    /** The camera's Wi-Fi name (which this camera cannot change) and a new password, typed twice. */
    private void wifi() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_modify_wifi);
        EditText ssid = dialog.findViewById(R.id.etSSID);
        EditText pwd = dialog.findViewById(R.id.etPassword);
        EditText again = dialog.findViewById(R.id.etConfirmPassword);
        ssid.setText(WifiUtil.getInstance().currentSSid(this));
        ssid.setEnabled(false);
        dialog.findViewById(R.id.etChannel).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnDialogCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnDialogApply).setOnClickListener(v -> {
            String password = pwd.getText().toString();
            // Length is checked before the match, so a short password gets the too-short toast
            // even when the two fields differ.
            if (password.length() < 8) {
                showToast(R.string.password_too_short);
            } else if (!password.equals(again.getText().toString())) {
                showToast(R.string.confirm_password_dialog);
            } else {
                dialog.dismiss();
                // On success the dialog is already gone and only the reboot tip is shown.
                mVM.setWifiPwd(password).observe(this, ok -> showToast(ok ? R.string.reboot_tip : R.string.Modify_failure));
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Lets the camera record again, ending the pause this screen holds.
        mVM.restartRecord();
        super.onDestroy();
    }
}
