package com.garsavex.questionlibrary.utils;

import com.garsavex.log.LogModule;
import com.garsavex.log.util.ZyLog;

import timber.log.Timber;

/**
 * Log calls that go to the ZyLog tag, and so into the log file when QuestionLib.init has run.
 */
public class LogUtils {
    public static void e(String msg) {
        Timber.tag(LogModule.TAG).e(msg);
    }

    public static void i(String msg) {
        Timber.tag(LogModule.TAG).i(msg);
    }

    public static void d(String msg) {
        Timber.tag(LogModule.TAG).d(msg);
    }

    public static void logCommand(String commandName, String request, String response) {
        ZyLog.logCommand(commandName, request, response);
    }

    public static void logCommandE(String commandName, String request, Exception exception) {
        ZyLog.logCommandE(commandName, request, exception);
    }
}
