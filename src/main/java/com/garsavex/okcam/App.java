package com.garsavex.okcam;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.net.NetWorkClient4G;
import com.garsavex.okcam.util.AppFrontBackHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garsavex.okcam.util.SystemUtil;
import com.google.gson.Gson;
import com.garsavex.questionlibrary.QuestionLib;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up logging and keeps the stack of live activities, so that code without a
 * context of its own can reach the one on top.
 */
public class App extends Application {
    private static App sInstance;
    /**
     * Chooses the licence server's test endpoint (NetWorkClient4G.getLicense) and its stricter
     * answer; off in the shipped app.
     */
    public static boolean isTestMode = false;
    private static final List<Activity> sActivities = new ArrayList<>();

    public static App getInstance() {
        return sInstance;
    }

    public static Activity getCurrentActivity() {
        synchronized (sActivities) {
            return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Constant.FilePath.getFilesPath();
        QuestionLib.init(this, getPackageName(), SystemUtil.getAppversion(this));
        restoreUser();
        // Each Wi-Fi that comes up requests cellular beside it for the cloud calls.
        NetWorkClient4G.getInstance().registerWifiListener();
        // Counts the started screens from the first, so the file and preview screens hear only a real move to the background.
        AppFrontBackHelper.getInstance();
        // Universal Image Loader: the Novatek file pages stop its loads when they leave the screen.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (sActivities) {
                    sActivities.add(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (sActivities) {
                    sActivities.remove(activity);
                    sActivities.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (sActivities) {
                    sActivities.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Signs the user of the last session in again from what LoginManger stored. */
    private void restoreUser() {
        String token = SpUtils.getString(Constant.SpKey.KEY_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            UserRepository.setToken(token);
            UserRepository.setUser(new Gson().fromJson(SpUtils.getString(Constant.SpKey.KEY_USER, ""), LoginResultBean.Data.class));
        }
    }

    /**
     * How the phone reaches the camera: 0 when it is on the camera's Wi-Fi, 1 when Wi-Fi is off
     * and the camera has joined the phone's own hotspot.
     */
    public int getCurrentNetModel() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled() ? 0 : 1;
    }

    /** Back to the main tabs, closing what lies above them. */
    public void gotoMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
