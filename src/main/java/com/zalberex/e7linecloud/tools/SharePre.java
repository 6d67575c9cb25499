/*
 * Static facade over Preferences: reads are limited to the UserInfo keys, while writes and
 * deletion pass straight through.
 */
package com.zalberex.e7linecloud.tools;

import com.zalberex.wrapper.util.Preferences;

public class SharePre {
    public static String getString(String key) {
        String result = "";
        // Only the three UserInfo keys reach Preferences; any other key returns "" without a
        // lookup.
        switch (key) {
            case UserInfo.UserToken:
            case UserInfo.FirstAddToken:
            case UserInfo.RefreshMainPage:
                result = Preferences.getInfo(key);
                break;
        }
        return result;
    }

    public static void setResult(String data) {
        Preferences.setResult(data);
    }

    public static void setInfos(Object... obj) {
        Preferences.setInfo(obj);
    }

    public static void delAll() {
        Preferences.delInfo();
    }
}
