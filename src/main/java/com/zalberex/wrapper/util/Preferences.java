package com.zalberex.wrapper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalberex.wrapper.AppApplication;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String values in the app's private preferences; a missing key reads as "".
 */
public class Preferences {

    private static SharedPreferences preferences(){
        return AppApplication.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    public static String getInfo(String key){
        return preferences().getString(key, "");
    }

    /**
     * Takes key, value, key, value, ...
     */
    public static void setInfo(Object... keyValues){
        SharedPreferences.Editor editor = preferences().edit();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            editor.putString(keyValues[i].toString(), keyValues[i + 1] == null ? "" : keyValues[i + 1].toString());
        }
        editor.apply();
    }

    /**
     * Keeps each top-level key of a JSON object, e.g. the log-in response's serverKey.
     */
    public static void setResult(String json){
        try {
            JSONObject o = new JSONObject(json);
            SharedPreferences.Editor editor = preferences().edit();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                editor.putString(key, o.isNull(key) ? "" : o.get(key).toString());
            }
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void delInfo(){
        preferences().edit().clear().apply();
    }
}
