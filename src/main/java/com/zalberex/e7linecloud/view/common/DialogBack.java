/*
 * Callback interface with two no-argument hooks, okBack and cancelBack.
 */
package com.zalberex.e7linecloud.view.common;

public interface DialogBack {
    void okBack();
    void cancelBack();
}
