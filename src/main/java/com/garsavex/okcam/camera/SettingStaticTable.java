/*
 * Turns setting names and values reported by the camera into localized display text. It uses a
 * table from raw strings to string resource ids. Keys must match exactly and are case-sensitive,
 * which is why variants such as "Off" and "OFF" or "High", "HIGH" and "HIGHT" are all listed.
 * Several keys share one resource. Strings missing from the table pass through unchanged, so
 * unknown settings still show their raw text.
 */
package com.garsavex.okcam.camera;

import android.content.Context;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.R;

import java.util.HashMap;

public class SettingStaticTable {

    /**
     * The map is built in the initializer block of an anonymous HashMap subclass. It is public and
     * mutable, so any code can add or change entries.
     */
    public static HashMap<String, Integer> SETTING_STATIC_TABLE = new HashMap<String, Integer>() {
        {
            put("ON", R.string.on);
            put("OFF", R.string.off);

            // Numeric flags map to the same text as the words. "0" shows the off text and "1"
            // shows the open text.
            put("0", R.string.off);
            put("1", R.string.open);

            put("5SEC", R.string.sec5);
            put("10SEC", R.string.sec10);
            put("30SEC", R.string.sec30);

            put("1MIN", R.string.min1);
            put("2MIN", R.string.min2);
            put("3MIN", R.string.min3);
            put("5MIN", R.string.min5);
            put("10MIN", R.string.min10);
            put("AUTO", R.string.auto);

            put("Record", R.string.record);
            put("Resolution", R.string.resolution);
            put("Exposure", R.string.exposure);
            put("Loop Recording", R.string.cyclic_record);
            put("Loop Record", R.string.cyclic_record);
            put("Off", R.string.off);
            put("1 Minute", R.string.min1);
            put("2 Minutes", R.string.min2);
            put("DATE TIME", R.string.date_time);
            put("SPEED", R.string.speed_unit);
            put("3 Minutes", R.string.min3);
            put("5 Minutes", R.string.min5);
            put("Record Audio", R.string.sound_recording);
            put("On", R.string.on);
            put("Date Stamp", R.string.time_watermark);
            put("G-Sensor", R.string.G_sensor);
            put("High", R.string.high);
            put("HIGH", R.string.high);
            put("HIGHT", R.string.high);
            put("Medium", R.string.middle);
            put("MED", R.string.middle);
            put("Low", R.string.low);
            put("LOW", R.string.low);
            put("Capture", R.string.capture_setting);
            put("Screen Saver", R.string.screensavers);
            put("System", R.string.system_setting);
            put("Frequency", R.string.frequency);
            put("Beep Sound", R.string.beep_sound);
            put("Date/Time", R.string.date_time);
            put("Clear Buffer", R.string.clear_buffer);
            put("Format", R.string.camera_format);
            put("Default Setting", R.string.default_setting);
            put("Version", R.string.camera_version);
            put("WifiName", R.string.wifi_ssid);
            put("Password", R.string.password);
            put("Record Settings", R.string.record_settings);
            put("Park Mode", R.string.parking_monitor);
            put("System Settings", R.string.system_setting);
            put("Voice Prompt", R.string.voice_prompt);
            put("WIFI Settings", R.string.camera_wifi_setting);
            put("Wifi Settings", R.string.camera_wifi_setting);
            put("Wifi Password", R.string.wifi_password);
            put("Sensor Filp", R.string.sensor_filp);
        }
    };

    /**
     * Resolves the text through the application context, so no caller context is needed. A null
     * input is returned as null.
     */
    public static String getValue(String value) {
        if(value==null){
            return value;
        }
        // Trimming lets padded input match. For example, " 5MIN " becomes "5MIN" and shows the
        // min5 text.
        value=value.trim();
        if (SETTING_STATIC_TABLE.containsKey(value)) {
            return AppGlobals.getApplication().getString(SETTING_STATIC_TABLE.get(value));
        }
        return value;
    }

    /**
     * This overload does not trim, so " 5MIN " is returned unchanged. A null value is not in the
     * table and comes back as null.
     */
    public static String getValue(Context context, String value) {
        if (SETTING_STATIC_TABLE.containsKey(value)) {
            return context.getString(SETTING_STATIC_TABLE.get(value));
        }
        return value;
    }
}
