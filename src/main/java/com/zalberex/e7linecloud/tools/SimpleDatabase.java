/*
 * Reads string values from a private SharedPreferences file through the application context,
 * returning defValue when the key is absent.
 */
package com.zalberex.e7linecloud.tools;

import android.content.Context;

import com.zalberex.wrapper.AppApplication;

/**
 * Key-value store in the app's "SimpleDatabase" preferences file.
 */
public class SimpleDatabase {
    /**
     * The file is looked up by this name on every call; nothing is cached here.
     */
    private static final String NAME = "SimpleDatabase";

    public String getStringValueByKey(String key, String defValue) {
        return AppApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
