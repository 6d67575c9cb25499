package com.zalberex.e7linecloud.view.common;

import android.content.Context;

/**
 * Builds a system toast placed at the given gravity. The caller calls show().
 */
public class Toast {
    public static android.widget.Toast makeText(Context context, String text, int duration, int gravity) {
        android.widget.Toast toast = android.widget.Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        return toast;
    }
}
