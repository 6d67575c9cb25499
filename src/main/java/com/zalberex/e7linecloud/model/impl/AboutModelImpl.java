/*
 * Fetches the contact-us user data with a GET request and copies the reply into the caller's
 * Contact object. Success and unauthorized replies reach the presenter through modelSuccess,
 * version and client errors are shown through E7lineApplication instead, and any other outcome
 * falls to StatusHandle's own behavior.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.model.AboutModel;
import com.zalberex.e7linecloud.presenter.AboutPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutModelImpl implements AboutModel{
	
	@Override
	public void getContactUsUserData(final AboutPresenter presenter, final Contact data) {
		Request.GET(new StatusHandle(){
			@Override
			public void successful(String successJSON) {
				// The reply fills data in place, so the presenter reads the results from the
				// Contact it passed in; the empty string means no payload comes with the notice.
				Json.getInstance().stringToVo(successJSON, data);
				presenter.modelSuccess(Api.ContactUsUserData, "");
			}
			@Override
			public void unauthorizedError(String[] errorMessage) throws JSONException {
				// Unauthorized goes to the presenter under the ClientError key with "401", not
				// under ContactUsUserData.
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				// Index 1 must hold a JSON object with a "Message" key, or getString throws out of
				// this handler; for Message "Bad input" and index 0 "400" the warning reads "Bad
				// input(400)".
				JSONObject errorJSON =  new JSONObject(errorMessage[1]);
				String sss = errorJSON.getString("Message") + "(" + errorMessage[0] +")";
				E7lineApplication.Warning(sss,null );
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ContactUsUserData.toString());
			}
		}, true, false);
	}
}
