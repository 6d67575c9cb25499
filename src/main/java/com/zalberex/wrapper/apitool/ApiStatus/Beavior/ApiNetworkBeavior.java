/*
 * Shows the response message followed by its status code in parentheses as a warning dialog,
 * passing no click listener.
 */
package com.zalberex.wrapper.apitool.ApiStatus.Beavior;

import com.zalberex.wrapper.apitool.ApiJsonFormat;
import com.zalberex.wrapper.apitool.ApiStatus.ApiNetworkListener;
import com.zalberex.wrapper.util.AlertWindow;

public class ApiNetworkBeavior implements ApiNetworkListener
{
    /**
     * callback
     *
     * @param apiJsonFormat ApiJsonFormat instance
     */
    @Override
    public void callback(ApiJsonFormat apiJsonFormat)
    {
        // For example, message "No network" with code 511 shows as "No network(511)".
        AlertWindow.Warning(apiJsonFormat.getMessage() + "(" + apiJsonFormat.getStatusCode() + ")", null);
    }
}
