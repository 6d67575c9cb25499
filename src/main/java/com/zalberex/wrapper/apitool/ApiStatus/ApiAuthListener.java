package com.zalberex.wrapper.apitool.ApiStatus;

import android.content.DialogInterface;

import com.zalberex.wrapper.apitool.ApiJsonFormat;

/**
 * Handles an unauthorized result; the click listener is passed through to the dialog.
 */
public interface ApiAuthListener
{
    /**
     * callback
     *
     * @param listener listener
     * @param apiJsonFormat ApiJsonFormat instance
     */
    void callback(DialogInterface.OnClickListener listener, ApiJsonFormat apiJsonFormat);
}
