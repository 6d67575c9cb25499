package com.zalberex.wrapper.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.zalberex.wrapper.AppApplication;

/**
 * One loading indicator: a spinning android.widget.ProgressBar in a bare dialog on the current
 * activity. Call show() and cancel() on the main thread.
 */
public class ProgressBar {

    private static final ProgressBar instance = new ProgressBar();
    private static Dialog dialog;

    public static ProgressBar getInstance(){
        return instance;
    }

    public static void show(){
        if (dialog != null && dialog.isShowing()) return;
        dialog = new Dialog(AppApplication.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(new android.widget.ProgressBar(dialog.getContext()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void cancel(){
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
