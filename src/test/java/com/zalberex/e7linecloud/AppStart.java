package com.zalberex.e7linecloud;

import android.app.Activity;

import com.zalberex.e7linecloud.view.common.AlphaIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not part of the test run): `mvn -B test -Dtest=AppStart`. Runs the stub backend,
 * launches the app as a phone would, lets the splash run out to MainActivity and saves a picture
 * of each screen it reaches, and of each of MainActivity's tabs, under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity splash = Host.launch();
        Host.screenshot(splash, "1-launch");
        Activity main = Host.follow(splash);
        Host.settle(1500);
        Host.screenshot(main, "2-main");
        AlphaIndicator tabs = main.findViewById(R.id.alphaIndicator);
        for (int i = 1; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            Host.settle(1500);
            Host.screenshot(main, "2-main-tab" + i);
        }
    }
}
