/*
 * Posts a caller-built order body to the CheckOrder endpoint and reports each handled outcome
 * through modelSuccess. On success it passes the raw reply text, so the presenter does its own
 * parsing.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.model.CheckOrderModel;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;

import java.net.HttpURLConnection;

import org.json.JSONException;

public class CheckOrderModelImpl implements CheckOrderModel{
	@Override
	public void checkOrder(final CheckOrderPresenter presenter, String body) {
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				presenter.modelSuccess(Api.CheckOrder, successJSON);
			}
			@Override
			public void unauthorizedError(String[] errorMessage) throws JSONException {
				// Unauthorized keeps the CheckOrder key and sends "401" as the payload, so the
				// presenter tells it apart from success only by that string.
				presenter.modelSuccess(Api.CheckOrder, "401");
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				// Client errors switch to the ClientError key and forward index 1 of errorMessage
				// unchanged.
				presenter.modelSuccess(Api.ClientError, errorMessage[1]);
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.CheckOrder.toString());
			}
		}, body, true, false);
	}
}
