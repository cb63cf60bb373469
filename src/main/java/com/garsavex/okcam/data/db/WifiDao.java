/*
 * Stores and reads camera Wi-Fi records in the "wifis" table through the shared GkdSqlHelper.
 * getWifi reads the newest row for an ssid into a WifiBean, and insertWifi first calls getWifi to
 * choose between updating the rows with that ssid and inserting a new one. Both methods lock the
 * DAO instance, so on one instance the check and the write in insertWifi cannot interleave with
 * another call.
 */
package com.garsavex.okcam.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.camera.bean.WifiBean;

/**
 * Camera Wi-Fi networks seen before, with the product found on each; keyed by ssid.
 */
public class WifiDao {
    public static final String TABLE_NAME = "wifis";
    public static final String SSID = "ssid";
    public static final String BSSID = "bssid";
    public static final String PWD = "pwd";
    public static final String TIME = "time";
    public static final String ENCRYPT = "encrypt";
    public static final String PRODUCT = "product";
    public static final String NETID = "netid";
    private GkdSqlHelper dbHelper = GkdSqlHelper.getInstance(AppGlobals.getApplication().getApplicationContext());

    /** The newest row for this ssid, or null. */
    public synchronized WifiBean getWifi(String ssid) {
        // Ordering by id descending with limit "1" picks the row inserted last; try-with-resources
        // closes the cursor on every return path.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, SSID + "=?",
                new String[]{ssid}, null, null, "id desc", "1")) {
            // A null cursor and a miss both give null; the TIME column is never read back.
            if (cursor == null || !cursor.moveToFirst()) return null;
            WifiBean bean = new WifiBean();
            bean.SSID = cursor.getString(cursor.getColumnIndexOrThrow(SSID));
            bean.BSSID = cursor.getString(cursor.getColumnIndexOrThrow(BSSID));
            bean.pwd = cursor.getString(cursor.getColumnIndexOrThrow(PWD));
            bean.encrypt = cursor.getString(cursor.getColumnIndexOrThrow(ENCRYPT));
            bean.product = cursor.getInt(cursor.getColumnIndexOrThrow(PRODUCT));
            bean.netId = cursor.getInt(cursor.getColumnIndexOrThrow(NETID));
            return bean;
        }
    }

    /** Inserts the network, or updates the row with its ssid; returns the row id or count. */
    public synchronized long insertWifi(WifiBean bean) {
        ContentValues values = new ContentValues();
        values.put(SSID, bean.SSID);
        values.put(BSSID, bean.BSSID);
        values.put(PWD, bean.pwd);
        values.put(ENCRYPT, bean.encrypt);
        values.put(PRODUCT, bean.product);
        values.put(NETID, bean.netId);
        // Stored as epoch-millisecond text and rewritten on updates too, so it records the last
        // save.
        values.put(TIME, String.valueOf(System.currentTimeMillis()));
        // The nested synchronized call is allowed because the monitor is reentrant. update returns
        // the count of rows changed; insert returns the new row id, or -1 on failure.
        if (getWifi(bean.SSID) != null) {
            return dbHelper.getWritableDatabase().update(TABLE_NAME, values, SSID + "=?", new String[]{bean.SSID});
        }
        return dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values);
    }
}
