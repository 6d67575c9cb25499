/*
 * Converts one-letter category codes to CategoryType constants and back, with instance and
 * getRawValue as inverses for the five codes.
 */
package com.zalberex.e7linecloud.tools;

public enum CategoryType {
    LimitTime, //M
    Company, //C
    Outlet,  //O
    Enterprise,  // W
    Eticket; // E

    public static CategoryType instance(String getStr) {
        switch (getStr) {
            case "M":
                return LimitTime;
            case "C":
                return Company;
            case "O":
                return Outlet;
            case "W":
                return Enterprise;
            case "E":
                return Eticket;
        }
        // Any other code, including lowercase letters, gives null, so callers must null-check; a
        // null string throws NullPointerException from the switch.
        return null;
    }

    public String getRawValue() {
        switch (this) {
            case LimitTime: return "M";
            case Company: return "C";
            case Outlet: return "O";
            case Enterprise: return "W";
            case Eticket: return "E";

        }
        return "";
    }
}
