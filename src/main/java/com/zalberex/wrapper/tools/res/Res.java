/*
 * Static shortcuts that read dimension, string and boolean resources through the context returned
 * by AppApplication.getContext().
 */
package com.zalberex.wrapper.tools.res;

import com.zalberex.wrapper.AppApplication;

public class Res {
    public static int getDimes(int ResId){
        // The float dimension is truncated by the int cast, so 12.7 becomes 12.
        return  (int)AppApplication.getContext().getResources().getDimension(ResId);
    }

    public static String getString(int Strid){
        return AppApplication.getContext().getResources().getString(Strid);
    }

    public static Boolean getBoolean(int BoolId){
        return AppApplication.getContext().getResources().getBoolean(BoolId);
    }
}
