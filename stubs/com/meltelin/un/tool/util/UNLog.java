// Stand-in for the AllWinner UNTool library's UNLog (vendor AAR, not served): debug logging.
package com.meltelin.un.tool.util;

import android.util.Log;

public class UNLog {
    public static void debug_print(int level, String tag, String msg) {
        Log.d(tag, msg);
    }
}
