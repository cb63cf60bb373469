package com.garsavex.okcam.camera.lingtong.setting;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garsavex.okcam.camera.product.IGPCamera;

import java.util.ArrayList;
import java.util.List;

import generalplus.com.GPCamLib.CamWrapper;
import generalplus.com.GPCamLib.GPXMLParse;

/**
 * The camera's Menu.xml settings: one row per setting with its current value; a setting with values
 * opens a choice and sends it with GPCamSendSetParameter.
 */
public class GPCameraSettingActivity extends AppCompatActivity {
    private final List<GPXMLParse.GPXMLSetting> mSettings = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String file = IGPCamera.strSaveDirectory + (CamWrapper.bIsDefault ? "/Default_Menu.xml" : "/Menu.xml");
        for (GPXMLParse.GPXMLCategory category : new GPXMLParse().GetGPXMLInfo(file)) {
            mSettings.addAll(category.aryListGPXMLSettings);
        }
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(mSettings.get(position)));
        setContentView(list);
        refresh();
    }

    private void refresh() {
        mAdapter.clear();
        for (GPXMLParse.GPXMLSetting setting : mSettings) {
            String value = setting.strXMLSettingCurrent;
            for (GPXMLParse.GPXMLValue v : setting.aryListGPXMLValues) {
                if (v.strXMLValueID != null && v.strXMLValueID.equals(setting.strXMLSettingCurrent)) value = v.strXMLValueName;
            }
            mAdapter.add(setting.strXMLSettingName + (value == null ? "" : "\n" + value));
        }
    }

    private void choose(GPXMLParse.GPXMLSetting setting) {
        int n = setting.aryListGPXMLValues.size();
        if (n == 0) return;
        String[] names = new String[n];
        int checked = -1;
        for (int i = 0; i < n; i++) {
            GPXMLParse.GPXMLValue v = setting.aryListGPXMLValues.get(i);
            names[i] = v.strXMLValueName;
            if (v.strXMLValueID != null && v.strXMLValueID.equals(setting.strXMLSettingCurrent)) checked = i;
        }
        new AlertDialog.Builder(this)
                .setTitle(setting.strXMLSettingName)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    GPXMLParse.GPXMLValue v = setting.aryListGPXMLValues.get(which);
                    CamWrapper.getComWrapperInstance().GPCamSendSetParameter(Long.decode(setting.strXMLSettingID).intValue(),
                            1, new byte[]{Long.decode(v.strXMLValueID).byteValue()});
                    setting.strXMLSettingCurrent = v.strXMLValueID;
                    refresh();
                    dialog.dismiss();
                })
                .show();
    }
}
