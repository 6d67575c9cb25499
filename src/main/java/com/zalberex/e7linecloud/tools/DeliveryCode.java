/*
 * Maps the delivery codes E, H, P and T to the four constants in declaration order, and
 * getRawValue maps them back.
 */
package com.zalberex.e7linecloud.tools;

public enum DeliveryCode {
    企業配送,
    宅配配送,
    超商配送,
    電子劵;

    public static DeliveryCode instance(String getStr) {
        switch (getStr) {
            case "E":
                return 企業配送;
            case "H":
                return 宅配配送;
            case "P":
                return 超商配送;
            case "T":
                return 電子劵;
        }
        // Unknown codes return null rather than throwing, so callers must check the result.
        return null;
    }

    public String getRawValue() {
        switch (this) {
            case 企業配送: return "E";
            case 宅配配送: return "H";
            case 超商配送: return "P";
            case 電子劵: return "T";

        }
        return "";
    }
}
