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

    /** Finishes every open activity. */
    public void exit() {
        List<Activity> open;
        synchronized (sActivities) {
            open = new ArrayList<>(sActivities);
        }
        for (Activity activity : open) {
            activity.finish();
        }
    }

    /** Back to the main tabs, closing what lies above them. */
    public void gotoMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
