/*
 * Sends three registration POST requests and reports each outcome to a RegisterPresenter. Each
 * method serializes its bean to JSON as the request body and opens the connection for its Api
 * endpoint. It also supplies a StatusHandle whose callbacks turn success, 401, version errors and
 * client errors into presenter calls or application warnings. Errors as well as results reach the
 * presenter through modelSuccess, so the presenter tells them apart by the Api key and the string
 * argument.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.model.RegisterModel;
import com.zalberex.e7linecloud.presenter.RegisterPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModelImpl implements RegisterModel {
    /**
     * The same Check object is both the request body and the response target. It is serialized
     * when Request.POST is called, and on success the response fields are written back into it
     * before the presenter is told.
     */
    @Override
    public void getCheckCompanyName(final RegisterPresenter presenter, final Check data){
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String body) {
                Json.getInstance().stringToVo(body,data);
                presenter.modelSuccess(Api.CheckCompanyName,"");
            }

            @Override
            public void unauthorizedError(String[] error_info) throws JSONException {
                // A 401 is reported through modelSuccess under Api.ClientError with the text
                // "401", not through a separate error callback.
                presenter.modelSuccess(Api.ClientError,"401");
            }

            @Override
            public void versionError(String[] error_info) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error_info) throws JSONException {
                // error_info[1] must be a JSON object with a Message key: error_info {"E1",
                // {"Message":"Taken"}} produces the warning "Taken(E1)". If it is not valid JSON,
                // the JSONException is thrown out of this callback.
                E7lineApplication.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.CheckCompanyName.toString());
            }
        },Json.getInstance().voToString(data), true, false);
    }

    @Override
    public void getCheckWithGSSO(final RegisterPresenter presenter, final Check data){
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String body) {
                Json.getInstance().stringToVo(body,data);
                presenter.modelSuccess(Api.CheckWithGSSO,"");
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
                // Client errors here get whatever default handling StatusHandle provides, unlike
                // the other two methods, which show the Message warning.
                super.clientError(error_info);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.CheckWithGSSO.toString());
            }
        },Json.getInstance().voToString(data), true, false);
    }

    /**
     * Only the outcome is used: the response body is ignored and data is not updated from it.
     */
    @Override
    public void getUserEdit(final RegisterPresenter presenter, final UserInfo data){
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String body) {
                presenter.modelSuccess(Api.UserEdit,"");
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
                E7lineApplication.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.UserEdit.toString());
            }
        },Json.getInstance().voToString(data), true, false);
    }
}
