/*
 * Converts a raw ApiResult into a parsed ApiJsonFormat, throwing JSONException when the conversion
 * fails.
 */
package com.zalberex.wrapper.apitool.ApiStatus;

import com.zalberex.wrapper.apitool.ApiJsonFormat;
import com.zalberex.wrapper.apitool.ApiResult;

import org.json.JSONException;

public interface ApiConvertFactory
{
    ApiJsonFormat convert(ApiResult rawData) throws JSONException;
}
