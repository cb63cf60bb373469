/*
 * Builds the Wi-Fi settings menu in code rather than from a layout: onCreate stacks one button per
 * Wi-Fi screen in a vertical LinearLayout and sets it as the content view. Each button opens its
 * screen through BaseActivity's startActivity(Class).
 */
package com.garsavex.okcam.camera.sunplus.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;

/**
 * Sunplus camera settings: the Wi-Fi name, password and full Wi-Fi screens. Extra is_video_mode
 * tells which mode the preview was in.
 */
public class SunplusSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setTitle(R.string.camera_wifi_setting);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        add(rows, R.string.wifi_ssid, SunplusWifiNameActivity.class);
        add(rows, R.string.wifi_password, SunplusPasswordSettingActivity.class);
        // This row reuses the page's own title string, so two entries can read the same.
        add(rows, R.string.camera_wifi_setting, SunplusModifyWifiActivity.class);
        setContentView(rows);
    }

    /**
     * Rows appear in the order add is called; title is a string resource id, so setText(int)
     * resolves it.
     */
    private void add(LinearLayout rows, int title, Class<?> screen) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(v -> startActivity(screen));
        rows.addView(button);
    }
}
