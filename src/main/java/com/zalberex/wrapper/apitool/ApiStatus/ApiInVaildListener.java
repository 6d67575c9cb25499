/*
 * Single-method callback taking a parsed ApiJsonFormat; ApiInVaildBeavior implements it by showing
 * a warning dialog.
 */
package com.zalberex.wrapper.apitool.ApiStatus;

import com.zalberex.wrapper.apitool.ApiJsonFormat;

public interface ApiInVaildListener
{
    /**
     * callback
     *
     * @param apiJsonFormat ApiJsonFormat instance
     */
    void callback(ApiJsonFormat apiJsonFormat);
}
