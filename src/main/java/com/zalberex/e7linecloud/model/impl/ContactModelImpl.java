/*
 * Submits a contact-us form by posting the Contact serialized with Json.voToString. Success and
 * unauthorized replies go to the presenter, while version and client errors are shown through
 * E7lineApplication dialogs instead.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.model.ContactModel;
import com.zalberex.e7linecloud.presenter.ContactPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactModelImpl implements ContactModel{
	
	@Override
	public void setContactUs(final ContactPresenter presenter, Contact contact) {
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				presenter.modelSuccess(Api.ContactUs, "");
			}
			@Override
			public void unauthorizedError(String[] errorMessage) throws JSONException {
				// Unauthorized is reported under the ClientError key with "401" as the payload,
				// not under ContactUs.
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				// Index 1 must parse as a JSON object with a "Message" key, or the JSONException
				// leaves this handler; the shown text is Message followed by index 0 in
				// parentheses.
				JSONObject errorJSON =  new JSONObject(errorMessage[1]);
				String sss = errorJSON.getString("Message") + "(" + errorMessage[0] +")";
				E7lineApplication.Warning(sss,null );
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ContactUs.toString());
			}
		}, Json.getInstance().voToString(contact), true, false);
	}
}
