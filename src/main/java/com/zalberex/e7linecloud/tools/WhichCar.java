/*
 * Two-constant enum with two encodings: the letters N and W through instance(String) and str, and
 * the numbers 0 and 1 through instance(int) and getRawValue.
 */
package com.zalberex.e7linecloud.tools;

public enum WhichCar {
    一般專區,
    企業專區;

    public static WhichCar instance(String getStr) {
        switch (getStr) {
            case "N":
                return 一般專區;
            case "W":
                return 企業專區;
        }
        return null;
    }

    /**
     * Example: instance(1) gives the second constant, whose str() is "W"; any value other than 0
     * or 1 gives null.
     */
    public static WhichCar instance(int getInt) {
        switch (getInt) {
            case 0:
                return 一般專區;
            case 1:
                return 企業專區;
        }
        return null;
    }

    public String str() {
        switch (this) {
            case 一般專區: return "N";
            case 企業專區: return "W";
        }
        return "";
    }

    public int getRawValue() {
        switch (this) {
            case 一般專區: return 0;
            case 企業專區: return 1;
        }
        return -1;
    }

}
