package com.zalberex.wrapper.apitool.ApiStatus;

import com.zalberex.wrapper.apitool.ApiJsonFormat;

/**
 * Receives one parsed API result; ApiOtherBeavior answers it with a warning dialog.
 */
public interface ApiOtherListener
{
    /**
     * callback
     *
     * @param apiJsonFormat ApiJsonFormat instance
     */
    void callback(ApiJsonFormat apiJsonFormat);
}
