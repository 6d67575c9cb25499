/*
 * Runs the password-recovery requests: getCaptcha, getVerification and getResetPwd each post the
 * Password object serialized by Json.voToString to their own endpoint. All three share one handler
 * shape: success reports the method's Api key with an empty payload, an unauthorized reply reports
 * ClientError with "401", version errors go to E7lineApplication.VersionWaring, and client errors
 * show a dialog built from the server's Message. The presenter therefore learns which step
 * succeeded only from the Api key.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.model.ForgetModel;
import com.zalberex.e7linecloud.presenter.ForgetPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetModelImpl implements ForgetModel{

	@Override
	public void getCaptcha(final ForgetPresenter presenter,
			Password password) {
		Json.getInstance().voToString(password);
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				// Success carries no data; the ForgetPassword key alone tells the presenter that
				// this step passed.
				presenter.modelSuccess(Api.ForgetPassword, "");
			}
			@Override
			public void unauthorizedError(String[] errorMessage) throws JSONException {
				// Unauthorized replies go to the presenter under ClientError rather than
				// ForgetPassword.
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				// errorMessage[1] must be a JSON object with a "Message" key, or getString throws
				// out of the handler; with Message "Code expired" and index 0 "400" the dialog
				// reads "Code expired(400)".
				JSONObject errorJSON =  new JSONObject(errorMessage[1]);
				String sss = errorJSON.getString("Message") + "(" + errorMessage[0] +")";
				E7lineApplication.Warning(sss,null );
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ForgetPassword.toString());
			}
		}, Json.getInstance().voToString(password), true, false);
	}

	@Override
	public void getVerification(final ForgetPresenter presenter, Password password) {
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				// Reported under CheckVerificationCode, so the presenter can tell this reply apart
				// from the other two steps.
				presenter.modelSuccess(Api.CheckVerificationCode, "");
			}

			@Override
			public void unauthorizedError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				JSONObject errorJSON =  new JSONObject(errorMessage[1]);
				String sss = errorJSON.getString("Message") + "(" + errorMessage[0] +")";
				E7lineApplication.Warning(sss,null );
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.CheckVerificationCode.toString());
			}
		}, Json.getInstance().voToString(password), true, false);
	}

	@Override
	public void getResetPwd(final ForgetPresenter presenter,
			Password password) {
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				// Reported under ResetPassword; the other handlers repeat getCaptcha's error
				// handling.
				presenter.modelSuccess(Api.ResetPassword, "");
			}
			@Override
			public void unauthorizedError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				JSONObject errorJSON =  new JSONObject(errorMessage[1]);
				String sss = errorJSON.getString("Message") + "(" + errorMessage[0] +")";
				E7lineApplication.Warning(sss,null );
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ResetPassword.toString());
			}
		}, Json.getInstance().voToString(password), true, false);
	}
}
