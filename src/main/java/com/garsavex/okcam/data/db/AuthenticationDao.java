/*
 * Reads and writes rows of the authentication table, where each row holds an ssid, a bssid and an
 * integer status. It works through the shared GkdSqlHelper singleton. insertAuthentication looks
 * up the bssid with getAuthentication, then inserts a new row or updates the existing one. Every
 * method is synchronized on the dao instance, so calls on one instance run one at a time.
 */
package com.garsavex.okcam.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.camera.bean.AuthenticationBean;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationDao {
    public static final String TABLE_NAME = "authentication";
    public static final String ID = "id";
    public static final String SSID = "ssid";
    public static final String BSSID = "bssid";
    public static final String STATUS = "status";
    /**
     * Taken from the application context when the dao is built; every dao gets the same helper
     * instance.
     */
    private GkdSqlHelper dbHelper = GkdSqlHelper.getInstance(AppGlobals.getApplication().getApplicationContext());

    public synchronized AuthenticationBean getAuthentication(String bssid) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null,
                BSSID + "=?",
                new String[]{bssid}, null, null, null);
        AuthenticationBean authenticationBean = null;
        if (cursor != null) {
            // If several rows share the bssid, each pass overwrites the result, so the last row
            // read wins. With no match the result stays null.
            while (cursor.moveToNext()) {
                authenticationBean = new AuthenticationBean();
                authenticationBean.SSID = cursor.getString(cursor.getColumnIndex(SSID));
                authenticationBean.BSSID = cursor.getString(cursor.getColumnIndex(BSSID));
                authenticationBean.STATUS = cursor.getInt(cursor.getColumnIndex(STATUS));
            }
            cursor.close();
        }
        return authenticationBean;
    }

    public synchronized List<AuthenticationBean> getUnAuthenication() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // Skips rows whose status is 1 and returns all others, including status 0.
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + STATUS + " !=1", null);
            // Stays null only when the cursor is null. Otherwise an empty list means no row
            // matched.
            List<AuthenticationBean> bdinfos = null;
            if (cursor != null) {
                bdinfos = new ArrayList<AuthenticationBean>();
                while (cursor.moveToNext()) {
                    AuthenticationBean beinf = new AuthenticationBean();
                    beinf.SSID = cursor.getString(cursor.getColumnIndex(SSID));
                    beinf.BSSID = cursor.getString(cursor.getColumnIndex(BSSID));
                    beinf.STATUS = cursor.getInt(cursor.getColumnIndex(STATUS));
                    bdinfos.add(beinf);
                }
                cursor.close();
            }
            return bdinfos;
        }
        return null;
    }

    public synchronized List<AuthenticationBean> getAllAuthentication() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // Sorted by bssid descending as text. Unlike the other reads, the cursor is used
            // without a null check.
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, BSSID + " desc");
            List<AuthenticationBean> bdinfos = new ArrayList<AuthenticationBean>();
            while (cursor.moveToNext()) {
                AuthenticationBean bdinfo = new AuthenticationBean();
                bdinfo.SSID = cursor.getString(cursor.getColumnIndex(SSID));
                bdinfo.BSSID = cursor.getString(cursor.getColumnIndex(BSSID));
                bdinfo.STATUS = cursor.getInt(cursor.getColumnIndex(STATUS));
                bdinfos.add(bdinfo);
            }
            cursor.close();
            return bdinfos;
        }
        return null;
    }

    public synchronized long insertAuthentication(AuthenticationBean bdfinfo) {
        // The lookup and the insert run under one lock, because the nested synchronized call
        // re-enters the same monitor.
        if (getAuthentication(bdfinfo.BSSID) == null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(SSID, bdfinfo.SSID);
            values.put(BSSID, bdfinfo.BSSID);
            values.put(STATUS, bdfinfo.STATUS);
            // Returns the new row id, or -1 if SQLite rejects the insert.
            long id = db.insert(TABLE_NAME, null, values);
            return id;
        } else {
            // On this path the value is a count of changed rows, not a row id.
            return updateAuthentication(bdfinfo);
        }
    }

    public synchronized long updateAuthentication(AuthenticationBean bdfinfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // A null or empty ssid or bssid is left out, so the stored text is kept; status is always
        // written.
        if (!TextUtils.isEmpty(bdfinfo.BSSID))
            values.put(BSSID, bdfinfo.BSSID);
        if (!TextUtils.isEmpty(bdfinfo.SSID))
            values.put(SSID, bdfinfo.SSID);
        values.put(STATUS, bdfinfo.STATUS);
        // Matches rows by bssid and returns how many rows changed, widened to long.
        long id = db.update(TABLE_NAME, values, BSSID + "=?", new String[]{bdfinfo.BSSID});
        return id;
    }
}
