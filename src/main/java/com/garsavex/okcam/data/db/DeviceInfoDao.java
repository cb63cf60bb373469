/*
 * Stores device info strings with an upload status in the device_info table through the shared
 * GkdSqlHelper. insertDeviceInfo looks up the string first. It inserts a row only when the string
 * is absent; otherwise it rewrites only the status of the matching rows, so each string normally
 * has one row. All methods are synchronized on the dao instance.
 */
package com.garsavex.okcam.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsavex.libcommon.global.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoDao {

    private GkdSqlHelper dbHelper = GkdSqlHelper.getInstance(AppGlobals.getApplication().getApplicationContext());



    public static final String TABLE_NAME = "device_info";
    public static final String ID = "id";
    public static final String DEVICE_INFO = "device_info";
    public static final String STATUS = "status";

    /**
     * @param deviceInfo 设备信息
     */
    public synchronized DeviceInfoBean getDeviceInfoBean(String deviceInfo) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null,
                DEVICE_INFO + "=?",
                new String[]{deviceInfo}, null, null, null);
        DeviceInfoBean deviceInfoBean = null;
        if (cursor != null) {
            // With duplicate rows the last one read wins; no match leaves the result null.
            while (cursor.moveToNext()) {
                deviceInfoBean = new DeviceInfoBean();
                deviceInfoBean.deviceInfo = cursor.getString(cursor.getColumnIndex(DEVICE_INFO));
                deviceInfoBean.status = cursor.getInt(cursor.getColumnIndex(STATUS));
            }
            cursor.close();
        }
        return deviceInfoBean;
    }


    public synchronized List<DeviceInfoBean> getUnUploadDeviceInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // The query has no where clause, so every row is returned whatever its status.
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            // Stays null only when the cursor is null. An empty list means the table has no rows.
            List<DeviceInfoBean> bdinfos = null;
            if (cursor != null) {
                bdinfos = new ArrayList<DeviceInfoBean>();
                while (cursor.moveToNext()) {
                    DeviceInfoBean bdinfo = new DeviceInfoBean();
                    bdinfo.deviceInfo = cursor.getString(cursor.getColumnIndex(DEVICE_INFO));
                    bdinfo.status = cursor.getInt(cursor.getColumnIndex(STATUS));
                    bdinfos.add(bdinfo);
                }
                cursor.close();
            }
            return bdinfos;
        }
        return null;
    }

    public synchronized long insertDeviceInfo(DeviceInfoBean deviceInfoBean) {
        if (getDeviceInfoBean(deviceInfoBean.deviceInfo) == null) { //    设备信息不存在时才插入数据库
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DEVICE_INFO, deviceInfoBean.deviceInfo);
            values.put(STATUS, deviceInfoBean.status);
            // Returns -1 if SQLite rejects the insert.
            long id = db.insert(TABLE_NAME, null, values);//执行添加动作 返回id号
            return id;
        } else
            return updateDeviceInfo(deviceInfoBean);
    }

    /**
     * Reached only from insertDeviceInfo. The device info string is the match key, so only status
     * is rewritten.
     */
    private synchronized long updateDeviceInfo(DeviceInfoBean deviceInfoBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put( STATUS, deviceInfoBean.status);
        // Returns the number of rows changed, not a row id.
        long id = db.update(TABLE_NAME, values,
                DEVICE_INFO+ "=?",
                new String[]{deviceInfoBean.deviceInfo});
        return id;
    }

}
