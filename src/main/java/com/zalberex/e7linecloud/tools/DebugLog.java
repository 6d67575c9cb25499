/*
 * Static helpers that pass debug and error lines to Android's Log only when a show flag is true.
 */
package com.zalberex.e7linecloud.tools;

import android.util.Log;

import com.zalberex.e7linecloud.R;
import com.zalberex.wrapper.tools.res.Res;

/**
 * Log wrapper. Logging and the callers' printStackTrace calls follow R.bool.debug.
 */
public class DebugLog {
    /**
     * Read once when the class loads; being public and not final, it can be reassigned to switch
     * the default at runtime.
     */
    public static boolean isOpenLog = Res.getBoolean(R.bool.debug);

    public static void d(String tag, String msg) {
        d(isOpenLog, tag, msg);
    }

    public static void d(boolean show, String tag, String msg) {
        // String.valueOf turns a null message into the text null.
        if (show) Log.d(tag, String.valueOf(msg));
    }

    public static void e(boolean show, String tag, String msg) {
        if (show) Log.e(tag, String.valueOf(msg));
    }
}
