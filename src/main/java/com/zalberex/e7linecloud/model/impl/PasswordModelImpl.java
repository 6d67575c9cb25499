/*
 * Posts a password change to the PasswordUpdate endpoint with the Password object serialized as
 * the body. It reports success to the presenter with an empty string, reports a 401 as
 * Api.ClientError "401", and shows any other client error's "Message" in a warning dialog.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.model.PasswordModel;
import com.zalberex.e7linecloud.presenter.PasswordPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordModelImpl implements PasswordModel {
    @Override
    public void setPasswordUpdate(final PasswordPresenter presenter, final Password password) {
        Json.getInstance().voToString(password);
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                // The server's reply body is discarded, so only the fact that the call succeeded
                // reaches the presenter.
                presenter.modelSuccess(Api.PasswordUpdate, "");
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.PasswordUpdate.toString());
            }
        }, Json.getInstance().voToString(password), true, false);
    }
}
