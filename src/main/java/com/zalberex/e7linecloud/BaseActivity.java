/*
 * Base activity that fixes text scaling at 1.0, so sp-sized text ignores the system font-size
 * setting. The fix is applied to the context attached at creation and again on every getResources
 * call.
 */
package com.zalberex.e7linecloud;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zalberex.wrapper.tools.view.MAppCompatActivity;

public class BaseActivity extends MAppCompatActivity {
    /** 文字尺寸比例固定為1.0 */
    protected static final float fontScale = 1.0f;

    @Override
    protected void attachBaseContext(Context base) {

        Configuration configuration = base.getResources().getConfiguration();
        // The scale is overridden before base is wrapped, so resources built from the new
        // configuration context start out unscaled.
        configuration.fontScale = 1.0f;
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    public Resources getResources() {
        return keepFontSize1();
    }

    /** 文字尺寸比例恆為{@link BaseActivity#fontScale} */
    private Resources keepFontSize1() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // updateConfiguration runs only when the scale has drifted from 1.0, not on every
        // getResources call.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
