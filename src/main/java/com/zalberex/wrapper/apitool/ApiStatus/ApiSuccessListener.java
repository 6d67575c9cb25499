/*
 * Single-method callback taking a parsed ApiJsonFormat; ApiSuccessBeavior implements it by
 * toasting the response result.
 */
package com.zalberex.wrapper.apitool.ApiStatus;

import com.zalberex.wrapper.apitool.ApiJsonFormat;

public interface ApiSuccessListener
{
    /**
     * callback
     *
     * @param apiJsonFormat ApiJsonFormat instance
     */
    void callback(ApiJsonFormat apiJsonFormat);
}
