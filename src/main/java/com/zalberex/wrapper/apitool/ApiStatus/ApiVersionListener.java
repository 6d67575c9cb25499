package com.zalberex.wrapper.apitool.ApiStatus;

import com.zalberex.wrapper.apitool.ApiJsonFormat;

import org.json.JSONException;

/**
 * Receives one parsed result and may throw JSONException when reading the result body.
 */
public interface ApiVersionListener
{
    /**
     * callback
     *
     * @param apiJsonFormat ApiJsonFormat instance
     * @throws JSONException
     */
    void callback(ApiJsonFormat apiJsonFormat) throws JSONException;
}
