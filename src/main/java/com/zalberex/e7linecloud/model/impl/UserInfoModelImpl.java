/*
 * Posts the given UserInfo, serialized to JSON, to the user data update endpoint and reports the
 * outcome to a UserInfoPresenter. Success and 401 both go through modelSuccess: success under
 * Api.UserDataUpdate with an empty string, 401 under Api.ClientError with "401". Version and
 * client errors become application warnings.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.model.UserInfoModel;
import com.zalberex.e7linecloud.presenter.UserInfoPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModelImpl implements UserInfoModel {
    @Override
    public void setUserDataUpdate(final UserInfoPresenter presenter, final UserInfo userInfo) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String response) {
                // The response body is ignored and userInfo is not updated from it.
                presenter.modelSuccess(Api.UserDataUpdate,"");
            }

            @Override
            public void unauthorizedError(String[] error_info) throws JSONException {
                presenter.modelSuccess(Api.ClientError,"401");
            }

            @Override
            public void versionError(String[] error_info) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error_info) throws JSONException {
                // Expects error_info[1] to be JSON with a Message key, and the warning reads that
                // Message followed by error_info[0] in parentheses. Invalid JSON throws
                // JSONException out of this callback.
                E7lineApplication.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.UserDataUpdate.toString());
            }
        }, Json.getInstance().voToString(userInfo), true, false);
    }
}
