/*
 * Shows the response's raw result string as a long toast on the application context, with no
 * dialog or click handling.
 */
package com.zalberex.wrapper.apitool.ApiStatus.Beavior;

import android.widget.Toast;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.apitool.ApiJsonFormat;
import com.zalberex.wrapper.apitool.ApiStatus.ApiSuccessListener;

public class ApiSuccessBeavior implements ApiSuccessListener
{
    @Override
    public void callback(ApiJsonFormat apiJsonFormat) {
        Toast.makeText(AppApplication.getContext(), apiJsonFormat.getResult(), Toast.LENGTH_LONG).show();
    }
}
