/*
 * Posts the user object as JSON to the login endpoint and, on success, stores the raw response
 * with Preferences.setResult before calling modelSuccess(Api.Login, "") on the LoginPresenter.
 * Only success reaches the presenter; the error handlers show dialogs or defer to StatusHandle.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.User;
import com.zalberex.e7linecloud.model.LoginModel;
import com.zalberex.e7linecloud.presenter.LoginPresenter;
import com.zalberex.wrapper.connection.AsyncTasks;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;
import com.zalberex.wrapper.util.Preferences;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {

	@Override
	public void doLogin(final LoginPresenter presenter,User user) {
		Request.POST(new StatusHandle() {
			
			

			@Override
			public void successful(String httpResult) {
				// Stored before notifying, so the presenter can read the saved result as soon as
				// it is called.
				Preferences.setResult(httpResult);
				presenter.modelSuccess(Api.Login, "");
			}

			// This override and the network, 401 and other-error overrides below only call super,
			// so they behave as StatusHandle does.
			@Override
			public void serverError(String[] errorContent)
					throws JSONException {
				super.serverError(errorContent);
			}

			@Override
			public void networkError(String[] errorContent,
					AsyncTasks asyncTasks, boolean running) throws JSONException {
				super.networkError(errorContent, asyncTasks, running);
			}

			@Override
			public void clientError(String[] errorContent) throws JSONException {
				// Builds the message from the Message field of errorContent[1] and the status in
				// errorContent[0]. The presenter is not notified of a client error.
				E7lineApplication.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
			}

			@Override
			public void versionError(String[] errorContent) throws JSONException {
				E7lineApplication.VersionWaring();
			}

			@Override
			public void unauthorizedError(String[] errorContent)
					throws JSONException {
				super.unauthorizedError(errorContent);
			}

			@Override
			public void otherError(String[] errorContent) throws JSONException {
				super.otherError(errorContent);
			}
		}, new ConnHttpUrl() {
			
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.Login.toString());
			}
		}, Json.getInstance().voToString(user),true,false);
	}

}
