/*
 * Loads the settings from the camera's Menu.xml, or the default one, into mSettings, and refresh
 * builds one list row per setting. onResume registers the handler with CamWrapper before asking
 * for every setting. Each reply then arrives on the main thread, updates strXMLSettingCurrent and
 * redraws the list. A chosen value is only sent; the row changes when the camera's reply comes
 * back through the same handler.
 */
package com.garsavex.okcam.camera.lingtong.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.product.IGPCamera;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import generalplus.com.GPCamLib.CamWrapper;
import generalplus.com.GPCamLib.GPXMLParse;

/**
 * The camera's Menu.xml settings: one row per setting with the value the camera reports
 * (GPCamSendGetParameter); a setting with values opens a choice, sent with GPCamSendSetParameter and
 * shown once the camera acknowledges it.
 */
public class GPCameraSettingActivity extends BaseActivity<ViewDataBinding> {
    private final List<GPXMLParse.GPXMLSetting> mSettings = new ArrayList<>();
    private final List<Map<String, String>> mRows = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /** The camera's answers: a get (4,0) or set (4,1) is acknowledged with id u16, size u8 and the value. */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            byte[] data = b.getByteArray("Data");
            // Only replies of type 2 and mode 4 that carry at least the three header bytes are
            // used; anything else is ignored.
            if (b.getInt("CmdType") != 2 || b.getInt("CmdMode") != 4 || data == null || data.length < 3) return;
            // The id is little-endian: bytes 0x05 and 0x01 give 0x0105, which is 261.
            int id = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
            // Clamped to the bytes actually present, so a size byte larger than the payload cannot
            // read past the array.
            int size = Math.min(data[2] & 0xFF, data.length - 3);
            for (GPXMLParse.GPXMLSetting setting : mSettings) {
                // Long.decode accepts the XML ids in hex (0x...) or in decimal; every setting with
                // a matching id is updated.
                if (Long.decode(setting.strXMLSettingID) != id) continue;
                // A text value (the version), or the ID of the choice with that byte.
                setting.strXMLSettingCurrent = new String(data, 3, size, StandardCharsets.US_ASCII);
                for (GPXMLParse.GPXMLValue v : setting.aryListGPXMLValues) {
                    // The first value byte is compared with each decoded choice ID. For example,
                    // byte 2 checked against IDs 0x00, 0x01 and 0x02 stores the string 0x02, which
                    // refresh can then match to a name. With no match, the text stays.
                    if (size > 0 && Long.decode(v.strXMLValueID) == (data[3] & 0xFF)) setting.strXMLSettingCurrent = v.strXMLValueID;
                }
            }
            refresh();
        }
    };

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
        String file = IGPCamera.strSaveDirectory + (CamWrapper.bIsDefault ? "/Default_Menu.xml" : "/Menu.xml");
        for (GPXMLParse.GPXMLCategory category : new GPXMLParse().GetGPXMLInfo(file)) {
            // Categories are flattened in file order, and refresh builds rows in this same order,
            // so a list position indexes mSettings directly.
            mSettings.addAll(category.aryListGPXMLSettings);
        }
        ListView list = new ListView(this);
        mAdapter = new SimpleAdapter(this, mRows, android.R.layout.simple_list_item_2, new String[]{"name", "value"},
                new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(mSettings.get(position)));
        setContentUnderToolbar(list);
        // Shows the names before any reply arrives; each value shows whatever strXMLSettingCurrent
        // holds after parsing.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is registered before the get requests go out, so no reply is missed; each
        // setting gets its own request.
        CamWrapper.getComWrapperInstance().SetViewHandler(mHandler, 1);
        for (GPXMLParse.GPXMLSetting setting : mSettings) {
            CamWrapper.getComWrapperInstance().GPCamSendGetParameter(Long.decode(setting.strXMLSettingID).intValue());
        }
    }

    private void refresh() {
        mRows.clear();
        for (GPXMLParse.GPXMLSetting setting : mSettings) {
            Map<String, String> row = new HashMap<>();
            row.put("name", setting.strXMLSettingName);
            row.put("value", setting.strXMLSettingCurrent);
            for (GPXMLParse.GPXMLValue v : setting.aryListGPXMLValues) {
                // A current value that matches a choice ID is shown by that choice's name;
                // otherwise the raw text, such as a version, stays.
                if (v.strXMLValueID != null && v.strXMLValueID.equals(setting.strXMLSettingCurrent)) row.put("value", v.strXMLValueName);
            }
            mRows.add(row);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void choose(GPXMLParse.GPXMLSetting setting) {
        int n = setting.aryListGPXMLValues.size();
        // Settings without choices open nothing.
        if (n == 0) return;
        String[] names = new String[n];
        int checked = -1;
        for (int i = 0; i < n; i++) {
            GPXMLParse.GPXMLValue v = setting.aryListGPXMLValues.get(i);
            names[i] = v.strXMLValueName;
            // checked stays -1 when the current value matches no choice, so the dialog opens with
            // nothing selected.
            if (v.strXMLValueID != null && v.strXMLValueID.equals(setting.strXMLSettingCurrent)) checked = i;
        }
        new AlertDialog.Builder(this)
                .setTitle(setting.strXMLSettingName)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    GPXMLParse.GPXMLValue v = setting.aryListGPXMLValues.get(which);
                    // Sent with length 1 as a single byte, the low 8 bits of the decoded ID. The
                    // row is not changed here; it waits for the camera's reply to reach the
                    // handler.
                    CamWrapper.getComWrapperInstance().GPCamSendSetParameter(Long.decode(setting.strXMLSettingID).intValue(),
                            1, new byte[]{Long.decode(v.strXMLValueID).byteValue()});
                    dialog.dismiss();
                })
                .show();
    }
}
