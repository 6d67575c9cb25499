package com.zalberex.wrapper.util;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.R;

public class AlertWindow {

    /**
     * One OK button on the current activity; back does not close it. onOk may be null.
     */
    public static void Warning(final String msg, final DialogInterface.OnClickListener onOk){
        final AppCompatActivity acty = AppApplication.getActivity();
        acty.runOnUiThread(() -> new AlertDialog.Builder(acty)
                .setTitle(R.string.waring_title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, onOk)
                .show());
    }
}
