/*
 * Opens the app's SQLite database through one process-wide helper and defines its three tables:
 * wifis, authentication and device_info. onCreate builds all three on first open. onUpgrade drops
 * and rebuilds wifis, which loses its saved rows.
 */
package com.garsavex.okcam.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GkdSqlHelper extends SQLiteOpenHelper {
    /**
     * Set only inside the synchronized getInstance, so two threads cannot create separate helpers.
     */
    private static GkdSqlHelper _instance = null;
    private static final String DB_NAME = "globaleagle.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on databases created with an older
     * number.
     */
    private static final int DB_VERSION = 1;
    private static final String CREATA_WIFI_TABLE = "CREATE TABLE wifis (id INTEGER PRIMARY KEY AUTOINCREMENT, bssid TEXT, ssid TEXT, pwd TEXT, time TEXT, encrypt TEXT, product INTEGER,netid INTEGER);";
    private static final String DROP_WIFI_TABLE = "DROP TABLE IF EXISTS wifis";
    private static final String CREATE_AUTHENTICATION_TABLE = "CREATE TABLE authentication (id INTEGER PRIMARY KEY AUTOINCREMENT, bssid TEXT, ssid TEXT, status INTEGER);";
    private static final String CREATE_DEVICE_INFO_TABLE = "CREATE TABLE device_info (id INTEGER PRIMARY KEY AUTOINCREMENT, device_info TEXT, status INTEGER);";

    private GkdSqlHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized GkdSqlHelper getInstance(Context context) {
        // The first caller's context is the one kept; contexts passed on later calls are ignored.
        if (_instance == null)
            _instance = new GkdSqlHelper(context);
        return _instance;
    }

    private GkdSqlHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATA_WIFI_TABLE);
        db.execSQL(CREATE_AUTHENTICATION_TABLE);
        db.execSQL(CREATE_DEVICE_INFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table first lets the create statement below run without a name clash; the
        // table comes back empty.
        db.execSQL(DROP_WIFI_TABLE);
        db.execSQL(CREATA_WIFI_TABLE);
        // The other two tables keep their rows; they are created only where they are missing.
        db.execSQL(CREATE_AUTHENTICATION_TABLE.replace("CREATE TABLE ", "CREATE TABLE IF NOT EXISTS "));
        // Adding IF NOT EXISTS keeps this statement from failing when the table is already
        // present.
        db.execSQL(CREATE_DEVICE_INFO_TABLE.replace("CREATE TABLE ", "CREATE TABLE IF NOT EXISTS "));
    }
}
