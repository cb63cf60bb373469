/*
 * Reads and writes typed settings, plus a device list held as JSON, in the private "config"
 * preferences file. The file is looked up through AppGlobals on each call, so no activity or
 * stored context is needed. Writes use apply, so a value reaches memory at once and the disk
 * later.
 */
package com.garsavex.libcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsavex.libcommon.global.AppGlobals;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SpUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp() {
        return AppGlobals.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply returns before the disk write, but a read made straight after still sees the new
        // value from memory.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * The device list stored as JSON; an empty list when nothing is stored.
     */
    public static List<Firmware> getDevice(String key) {
        String json = sp().getString(key, null);
        List<Firmware> list = null;
        if (json != null) {
            try {
                // The anonymous TypeToken subclass keeps List<Firmware> as the target, so Gson
                // builds Firmware elements rather than maps.
                list = new Gson().fromJson(json, new TypeToken<List<Firmware>>() {
                }.getType());
            } catch (RuntimeException e) {
                // Malformed JSON is logged and then handled like an absent key.
                e.printStackTrace();
            }
        }
        // putDevice with a null list stores the JSON text "null", which Gson reads back as null;
        // that case and any parse failure both fall back to an empty list.
        return list != null ? list : new ArrayList<>();
    }

    public static void putDevice(String key, List<Firmware> list) {
        sp().edit().putString(key, new Gson().toJson(list)).apply();
    }
}
