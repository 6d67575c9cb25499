/*
 * Handles a version response by showing its message in a warning dialog whose click starts an APK
 * update. The download URL is read from the DownloadURL field of the result JSON before any dialog
 * appears. On click, devices from Android 6 check external-storage write permission first. A
 * denial shows a second warning that closes the current activity when clicked.
 */
package com.zalberex.wrapper.apitool.ApiStatus.Beavior;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.R;
import com.zalberex.wrapper.apitool.ApiJsonFormat;
import com.zalberex.wrapper.apitool.ApiStatus.ApiVersionListener;
import com.zalberex.wrapper.autoinstall.ApkUpdateUtil;
import com.zalberex.wrapper.util.AlertWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiVersionBeavior implements ApiVersionListener {
    /**
     * callback
     *
     * @param apiJsonFormat ApiJsonFormat instance
     * @throws JSONException
     */
    @Override
    public void callback(ApiJsonFormat apiJsonFormat) throws JSONException {
        // For example, message "Update required" with code 409 gives "Update required(409)".
        final String message = apiJsonFormat.getMessage() + "(" + apiJsonFormat.getStatusCode() + ")";
        // Throws JSONException before any dialog appears if the result is not a JSON object or has
        // no "DownloadURL"; ApiTask then shows the otherError warning instead.
        final String downloadURL = new JSONObject(apiJsonFormat.getResult()).getString("DownloadURL");
        // The URL is final so the anonymous click listener can capture it.
        AlertWindow.Warning(message, new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Before Android 6, permissions are granted at install time, so the else branch
                // starts the update without a check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = AppApplication.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                        // The denial path never starts the update.
                        AlertWindow.Warning(AppApplication.getContext().getString(R.string.permissionWriteExternal), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppApplication.getActivity().finish();
                            }
                        });
                    } else {
                        // Permission granted: the update starts with the URL parsed before the
                        // dialog opened.
                        ApkUpdateUtil.start(AppApplication.getActivity(), downloadURL);
                    }
                } else {
                    ApkUpdateUtil.start(AppApplication.getActivity(), downloadURL);
                }
            }
        });
    }
}
