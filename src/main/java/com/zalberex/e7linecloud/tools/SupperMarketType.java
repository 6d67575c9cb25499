/*
 * Converts the store strings "familyStore" and "hilifeStore" to constants and back; instance
 * returns null for any other string, so callers must check.
 */
package com.zalberex.e7linecloud.tools;

public enum SupperMarketType {
    family,
    hilife;

    public static SupperMarketType instance(String getStr) {
        switch (getStr) {
            case "familyStore":
                return family;
            case "hilifeStore":
                return hilife;
        }
        return null;
    }

    public String getRawValue() {
        switch (this) {
            case family: return "familyStore";
            case hilife: return "hilifeStore";
        }
        return null;
    }
}
