/*
 * Central constants for the app: a shared set of selected minute files, the photo limit, the list
 * of supported device models, integer and string codes for files, events, preference keys and
 * device settings, and the storage folder paths. Fields declared directly in an interface are
 * implicitly public static final, so the collections here are single shared instances, but their
 * contents can still change. Only FilePath holds values that change at runtime, and getFilesPath
 * must run before the paths are used on Android 10 and later.
 */
package com.garsavex.okcam;

import android.os.Build;
import android.os.Environment;

import com.garsavex.okcam.camera.bean.DeviceBean;
import com.garsavex.okcam.data.bean.MinuteFile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unused")
public interface Constant {
    /**
     * One set shared by every caller, so selections made on one screen stay visible on another
     * until something clears the set.
     */
    HashSet<MinuteFile> selectedMinuteFile = new HashSet<>();

    int MAX_PHOTO_NUM = 9;

    /**
     * Built once through an instance initializer on an anonymous ArrayList subclass; each entry
     * pairs a model name with its drawable.
     */
    List<DeviceBean> deviceDatas = new ArrayList<DeviceBean>() {
        {
            add(new DeviceBean("D4", R.drawable.device_d4));
            add(new DeviceBean("D5", R.drawable.device_d5));
            add(new DeviceBean("D1PRO", R.drawable.device_d1pro));
        }
    };

    /**
     * SOURCE retention keeps this annotation out of the compiled class; only the constant values
     * inside it are used at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FileType {
        int VIDEO = 1;
        int PHOTO = 2;
    }

    @interface FileFrom {
        int DEVICE = 1;
        int LOCAL = 0;
    }

    @interface FileOperation {
        int DELETED = 1;
        int DOWNLOADED = 0;
    }

    @interface EVENT {
        String FILE_DOWNLOADED = "FILE_DOWNLOADED";
        String HAS_NEW_FILE = "HAS_NEW_FILE";
    }

    /**
     * The static initializers build each path from APP_ROOT, so with APP_ROOT ending in "/okcar/"
     * VIDEO_PATH becomes ".../okcar/Download/Video".
     */
    final class FilePath {
        public static String APP_ROOT =
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/okcar/";

        public static String DOWNLOAD_PATH = APP_ROOT + "Download/";

        public static String VIDEO_PATH = DOWNLOAD_PATH + "Video";
        public static String VIDEO_URGENT_PATH = DOWNLOAD_PATH + "Urgent";
        public static String VIDEO_TIME_PATH = DOWNLOAD_PATH + "Time";
        public static String PHOTO_PATH = DOWNLOAD_PATH + "Photo";
        public static String MUSIC_PATH = APP_ROOT + "music";
        public static String TEMP_PATH = APP_ROOT + "temp";
        public static String LOG_PATH = APP_ROOT + "log";

        /**
         * On Android 10 and later each path is replaced by an app-specific external folder, so
         * Video, Photo and the others become separate folders rather than children of Download.
         * Older versions get the APP_ROOT-based values back.
         */
        public static void getFilesPath() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                TEMP_PATH = App.getInstance().getExternalFilesDir("temp").getAbsolutePath();
                DOWNLOAD_PATH = App.getInstance().getExternalFilesDir("Download").getAbsolutePath();
                VIDEO_PATH = App.getInstance().getExternalFilesDir("Video").getAbsolutePath();
                VIDEO_URGENT_PATH = App.getInstance().getExternalFilesDir("Urgent").getAbsolutePath();
                VIDEO_TIME_PATH = App.getInstance().getExternalFilesDir("Time").getAbsolutePath();
                PHOTO_PATH = App.getInstance().getExternalFilesDir("Photo").getAbsolutePath();
                MUSIC_PATH = App.getInstance().getExternalFilesDir("music").getAbsolutePath();
                LOG_PATH = App.getInstance().getExternalFilesDir("log").getAbsolutePath();
            } else {
                DOWNLOAD_PATH = APP_ROOT + "Download/";

                VIDEO_PATH = DOWNLOAD_PATH + "Video";
                VIDEO_URGENT_PATH = DOWNLOAD_PATH + "Urgent";
                VIDEO_TIME_PATH = DOWNLOAD_PATH + "Time";
                PHOTO_PATH = DOWNLOAD_PATH + "Photo";
                MUSIC_PATH = APP_ROOT + "music";
                TEMP_PATH = APP_ROOT + "temp";
                LOG_PATH = APP_ROOT + "log";
            }
        }
    }

    @interface SpKey {
        String KEY_TOKEN = "KEY_TOKEN";
        String DEVICE_MODEL = "DEVICE_MODEL";
        String DEVICE_PRODUCT = "DEVICE_PRODUCT";
        String DEVICE_UID = "DEVICE_UID";
        String KEY_UID = "KEY_UID";
        String KEY_USER = "KEY_USER";
        String KEY_USE_NAME = "KEY_USE_NAME";
        String FIRST_LOGIN = "FIRST_LOGIN";
        String FIRST_BOOT = "FIRST_BOOT";
        String FIRST_ADD_DEVICE = "FIRST_ADD_DEVICE";
        String LANGUAGE_INDEX = "LANGUAGE_INDEX";
        String CUR_DEVICE = "CUR_DEVICE";

    }

    /**
     * Sequential codes from 0 to 11, one per device setting entry.
     */
    @interface DEVICE_SETTING_FUNC {
        int VIDEO_QUALITY = 0;
        int MODIFY_WIFI_PWD = 1;
        int SHUT_DOWN_TIME = 2;
        int CYCLE_VIDEO_TIME = 3;
        int HOST_KEYTONE = 4;
        int HOST_VOLUME = 5;
        int HOST_MIC = 6;
        int SCREEN_FREQUENCY = 7;
        int SCREEN_SLEEP_TIME = 8;
        int FORMAT = 9;
        int RESET = 10;
        int DEVICE_INFO = 11;
    }

}
