package com.zalberex.wrapper.exception;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception with the activity it happened under, then hands it on to the
 * system's handler: the default that was in place before one of these replaced it.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static Thread.UncaughtExceptionHandler systemHandler;
    private final Activity activity;

    public ExceptionHandler(Activity activity){
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ExceptionHandler)) systemHandler = current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("ExceptionHandler", "Crash in " + activity.getClass().getName() + " on " + thread.getName(), e);
        if (systemHandler != null) systemHandler.uncaughtException(thread, e);
    }
}
