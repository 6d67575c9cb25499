/*
 * Reads the device's ANDROID_ID secure setting through the content resolver of
 * AppApplication.getActivity().
 */
package com.zalberex.e7linecloud.tools;

import android.provider.Settings;

import com.zalberex.wrapper.AppApplication;

public class Common {
    public static String getDeviceId() {
        return Settings.Secure.getString(AppApplication.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
