/*
 * Splash screen that hides the dock bar and opens MainActivity after 1500 ms. The Timer fires on a
 * background thread, so it only sends a message to a Handler built in onCreate. The Handler's
 * handleMessage starts the activity. onKeyDown returns false for every key.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.wrapper.AppApplication;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity {

    private static Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        AppApplication.HideDockBar();

        // Built on the main thread in onCreate, so handleMessage runs there; the message value 1
        // sent later is ignored.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                AppApplication.IntentActy(MainActivity.class, true, null);
            }
        };

        // Open the main page after a short splash delay
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
