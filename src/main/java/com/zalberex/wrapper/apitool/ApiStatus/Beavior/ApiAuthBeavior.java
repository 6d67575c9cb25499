/*
 * Shows the response message and status code in a warning dialog, handing the caller's click
 * listener to AlertWindow so the caller decides what the click does.
 */
package com.zalberex.wrapper.apitool.ApiStatus.Beavior;

import android.content.DialogInterface;

import com.zalberex.wrapper.apitool.ApiJsonFormat;
import com.zalberex.wrapper.apitool.ApiStatus.ApiAuthListener;
import com.zalberex.wrapper.util.AlertWindow;

public class ApiAuthBeavior implements ApiAuthListener
{
    /**
     * callback
     *
     * @param listener listener
     * @param apiJsonFormat ApiJsonFormat instance
     */
    @Override
    public void callback(DialogInterface.OnClickListener listener, ApiJsonFormat apiJsonFormat)
    {
        // A message "Session ended" with code 401 shows as "Session ended(401)".
        AlertWindow.Warning(apiJsonFormat.getMessage() + "(" + apiJsonFormat.getStatusCode() + ")", listener);
    }
}
