package com.zalberex.wrapper.exception;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception with the activity it happened under, then hands it on to the
 * system's default handler, captured once before the first of these was installed.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static Thread.UncaughtExceptionHandler systemHandler;
    private static boolean captured;
    private final Activity activity;

    public ExceptionHandler(Activity activity){
        this.activity = activity;
        if (!captured) {
            systemHandler = Thread.getDefaultUncaughtExceptionHandler();
            captured = true;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("ExceptionHandler", "Crash in " + activity.getClass().getName() + " on " + thread.getName(), e);
        if (systemHandler != null) systemHandler.uncaughtException(thread, e);
    }
}
