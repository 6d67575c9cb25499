/*
 * Callback that receives an Api constant together with its result string.
 */
package com.zalberex.e7linecloud;

public interface View {
    void successView(Api api, String result);
}
