/*
 * Posts the chosen PayType, serialized as JSON, to the Paymethod endpoint and passes the raw reply
 * to the presenter. Client errors are reported to the presenter as Api.ClientError "400" and also
 * shown in a sure/cancel dialog.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.PayType;
import com.zalberex.e7linecloud.model.PaymethodModel;
import com.zalberex.e7linecloud.presenter.PaymethodPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymethodModelImpl implements PaymethodModel{
    @Override
    public void paymethod(final PaymethodPresenter presenter, PayType paytype) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                // The reply is passed through unparsed for the presenter to interpret.
                presenter.modelSuccess(Api.Paymethod, data);
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            // unauthorizedError is not overridden here, so a 401 gets StatusHandle's own handling
            // and not the "401" presenter call the other models make.
            @Override
            public void clientError(String[] vs) throws JSONException {
                // The presenter is told before the error body is parsed, so it hears about the
                // failure even if vs[1] lacks a "Message" and getString throws.
                presenter.modelSuccess(Api.ClientError, "400");
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                // This uses the sure/cancel dialog variant with both extra arguments null, and not
                // the single-button Warning used elsewhere.
                E7lineApplication.WarningSureCancel(msg + "(" + vs[0] + ")", null,null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.Paymethod.toString());
            }
        }, Json.getInstance().voToString(paytype), true, false);
    }
}
