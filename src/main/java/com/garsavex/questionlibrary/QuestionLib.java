/*
 * Static entry point: init must run first, turning on LogModule logging and log saving and storing
 * the app id and version in static fields; release destroys the log module.
 */
package com.garsavex.questionlibrary;

import android.app.Application;

import com.garsavex.log.LogModule;

public class QuestionLib {
    public static String mAppId;
    public static String mAppVersion;
    public static void init(Application app, String appId, String appVersion){
        LogModule.initial(app);
        LogModule.setLogEnable(true);
        LogModule.getInstance().setSaveLog(true);
        mAppId = appId;
        mAppVersion = appVersion;
    }
    public static void release(){
        LogModule.getInstance().onDestroy();
    }
    public static String getLogPath(){
        return LogModule.getLogPath();
    }
}
