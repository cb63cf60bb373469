/*
 * Static logging facade over Timber that tags each entry with the caller's source file name. Each
 * level method first compares the threshold mDebuggable with its own level. It then walks the
 * current stack to find the first frame outside ZyLog and builds a tag from the prefix, an
 * optional custom prefix and the file name without extension. Plain-message methods also append
 * the caller's line number. Timing helpers share one timestamp between msgStartTime and elapsed,
 * while the list, array and command helpers print several info lines. fileE and fileI skip the
 * threshold and use the fixed LogModule tag.
 */
package com.garsavex.log.util;

import android.text.TextUtils;

import com.garsavex.log.LogModule;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ZyLog {

    /**
     * Levels rise with severity; a method logs only when mDebuggable is at or below its own level,
     * so LEVEL_NONE (6) silences every method that checks it.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_NONE = 6;

    /**
     * Starts at LEVEL_VERBOSE, so every level passes the check.
     */
    private static int mDebuggable = LEVEL_VERBOSE; // 日志等级

    /**
     * Put in front of every tag built from the caller, e.g. Zy:MainActivity.
     */
    private static String mTag = "Zy:";   // 日志前缀

    private static final Object mLogLock = new Object();
    /**
     * When not empty it goes before the class part, e.g. Net gives Zy:Net:MainActivity.
     */
    public static String customTagPrefix = "";
    /**
     * Set by msgStartTime and by elapsed, which both measure from this value.
     */
    private static long mTimestamp = 0;

    private ZyLog() {
    }

    /**
     * MainActivity.java gives MainActivity, with customTagPrefix added in front when set. When the
     * file name is empty or has no dot, the tag stays the unformatted "%s".
     */
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s";
        String callerClazzName = caller.getFileName(); // 获取到类名
        if (!TextUtils.isEmpty(callerClazzName) && callerClazzName.contains(".")) {
            callerClazzName = callerClazzName.substring(0, callerClazzName.lastIndexOf("."));
            tag = String.format(Locale.ENGLISH, tag, callerClazzName);
            if (!TextUtils.isEmpty(customTagPrefix)) {
                tag = customTagPrefix + ":" + tag;
            }
        }
        return tag;
    }


    /**
     * debug级别
     *
     * @param msg
     */
    public static void d(String msg) {
        // Returns before the stack walk, so suppressed levels skip that cost.
        if (mDebuggable > LEVEL_DEBUG) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        // Appends the caller's line, e.g. "loaded (L:42)"; format-style and throwable variants do
        // not add it.
        String immutableMsg = msg + " (L:" + caller.getLineNumber() + ")";

        Timber.tag(tag).d(immutableMsg);
    }

    /**
     * debug级别
     *
     * @param msg
     */
    public static void d(String msg, Throwable content) {
        if (mDebuggable > LEVEL_DEBUG) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        String immutableMsg = msg + " (L:" + caller.getLineNumber() + ")";

        Timber.tag(tag).d(content, immutableMsg);
    }


    /**
     * error级别
     *
     * @param msg
     */
    public static void e(String msg) {
        if (mDebuggable > LEVEL_ERROR) {
            return;
        }

        // 这一句非常重要，目的是取到调用的堆栈
        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        String immutableMsg = msg + " (L:" + caller.getLineNumber() + ")";

        Timber.tag(tag).e(immutableMsg);
    }

    /**
     * error级别
     *
     * @param format
     * @param args
     */
    public static void e(String format, Object... args) {
        if (mDebuggable > LEVEL_ERROR) {
            return;
        }
        // 这一句非常重要，目的是取到调用的堆栈
        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);

        // Passes format and args to Timber for formatting, so the caller's line number is not
        // appended here.
        Timber.tag(tag).e(format, args);
    }

    /**
     * info级别
     *
     * @param format
     * @param args
     */
    public static void i(String format, Object... args) {
        if (mDebuggable > LEVEL_INFO) {
            return;
        }

        // 这一句非常重要，目的是取到调用的堆栈
        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);

        Timber.tag(tag).i(format, args);

    }

    public static void e(Throwable throwable) {
        if (mDebuggable > LEVEL_ERROR) {
            return;
        }

        // 这一句非常重要，目的是取到调用的堆栈
        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);

        // Logs the throwable alone under the caller's tag, with no message text.
        Timber.tag(tag).e(throwable);
    }

    public static void e(String message, Throwable throwable) {
        if (mDebuggable > LEVEL_ERROR) {
            return;
        }
        // 这一句非常重要，目的是取到调用的堆栈
        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);

        Timber.tag(tag).e(throwable, message);
    }

    /**
     * info级别
     *
     * @param msg
     */
    public static void i(String msg) {
        if (mDebuggable > LEVEL_INFO) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        String immutableMsg = msg + " (L:" + caller.getLineNumber() + ")";


        Timber.tag(tag).i(immutableMsg);
    }

    /**
     * info级别
     *
     * @param msg
     */
    public static void i(String msg, Throwable th) {
        if (mDebuggable > LEVEL_INFO) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);

        Timber.tag(tag).i(th, msg);
    }

    /**
     * verbose 级别
     *
     * @param msg
     */
    public static void v(String msg) {
        if (mDebuggable > LEVEL_VERBOSE) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        String immutableMsg = msg + " (L:" + caller.getLineNumber() + ")";

        Timber.tag(tag).v(immutableMsg);
    }

    public static void v(String msg, Throwable th) {
        if (mDebuggable > LEVEL_VERBOSE) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        Timber.tag(tag).v(th, msg);
    }

    public static void w(String msg) {
        if (mDebuggable > LEVEL_WARN) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        String immutableMsg = msg + " (L:" + caller.getLineNumber() + ")";

        Timber.tag(tag).w(immutableMsg);
    }

    public static void w(String msg, Throwable th) {
        if (mDebuggable > LEVEL_WARN) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        Timber.tag(tag).w(th, msg);
    }

    public static void w(Throwable th) {
        if (mDebuggable > LEVEL_WARN) {
            return;
        }

        StackTraceElement caller = getStackTraceElement();

        String tag = mTag + generateTag(caller);
        Timber.tag(tag).w(th);
    }

    /**
     * 初始设监控日志开始，未指定TAG
     *
     * @param msg
     */
    public static void msgStartTime(String msg) {
        // Logged at error level so the start mark shows at every threshold up to LEVEL_ERROR. An
        // empty message only resets the timestamp.
        mTimestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(msg)) {
            e("[Started：" + mTimestamp + "]" + msg);
        }
    }

    /**
     * 监控日志
     *
     * @param msg
     */
    public static void elapsed(String msg) {
        // Reports time since the last mark and then moves the mark, e.g. start at 1000 and call at
        // 1250 logs [Elapsed：250]. The next call measures from 1250. Without a prior msgStartTime
        // the mark is 0, so the value is the current epoch milliseconds.
        long elapsed = mTimestamp;
        mTimestamp = System.currentTimeMillis();
        elapsed = mTimestamp - elapsed;
        e("[Elapsed：" + elapsed + "]" + msg);
    }

    public static <T> void printList(List<T> list) {
        // A null or empty list prints nothing, not even the begin and end markers.
        if (list == null || list.size() < 1) {
            return;
        }

        int itemCnt = list.size();
        i("---begin---");
        for (int i = 0; i < itemCnt; i++) {
            // Each item goes through i, so items are numbered from 0 and tagged with this file
            // rather than the caller.
            i(i + ":" + list.get(i).toString());
        }
        i("---end---");
    }

    public static <T> void printArray(T[] arr) {
        if (arr == null || arr.length < 1) {
            return;
        }

        int itemCnt = arr.length;
        i("---begin---");
        for (int i = 0; i < itemCnt; i++) {
            i(i + ":" + arr[i].toString());
        }
        i("---end---");
    }

    /**
     * Walks frames from the top of the stack. Frames before the first ZyLog frame, such as
     * getStackTrace itself, are skipped because shouldTrace is still false. The first non-ZyLog
     * frame after a ZyLog frame is the caller. Returns null when no such frame exists.
     */
    private static StackTraceElement getStackTraceElement() {
        StackTraceElement targetStackTrace = null;
        boolean shouldTrace = false;
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
            boolean isLogMethod = stackTraceElement.getClassName().equals(ZyLog.class.getName());
            if (shouldTrace && !isLogMethod) {
                targetStackTrace = stackTraceElement;
                break;
            }
            shouldTrace = isLogMethod;
        }
        return targetStackTrace;
    }


    /**
     * error级别
     *
     * @param format
     * @param args
     */
    public static void fileE(String format, Object... args) {

        // No threshold check and no stack walk: always forwarded to Timber with the fixed tag.
        Timber.tag(LogModule.TAG).e(format, args);
    }

    /**
     * info级别
     *
     * @param format
     * @param args
     */
    public static void fileI(String format, Object... args) {

        Timber.tag(LogModule.TAG).i(format, args);
    }

    /**
     * Synchronized so the four lines of one command do not interleave with those of another
     * logCommand call.
     */
    public static synchronized void logCommand(String commandName, String request, String response) {
        i("==========================%s command 00=====================================", commandName);
        i("url:\n%s", request);
        i("result:\n%s", response);
        i("==========================%s command 01=====================================", commandName);
    }

    public static void logCommandE(String commandName, String request, Exception exception) {
        // A null exception gives "null" for both the class name and the message rather than
        // throwing.
        logCommand(commandName, request, String.format("exception class:%s, message:%s",
                exception != null ? exception.getClass().getSimpleName() : "null",
                exception != null ? exception.getMessage() : "null"));
    }
}
