/*
 * Sends a GET to the UpdateDeviceToken endpoint through Request, using a connection from
 * E7lineApplication.genConnection. The empty successful handler discards the response, and no
 * error handler is overridden, so failures get StatusHandle's own handling.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.model.MainModel;
import com.zalberex.e7linecloud.presenter.MainPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;

import java.net.HttpURLConnection;

public class MainModelImpl implements MainModel {

	@Override
	public void addUserToken(MainPresenter presenter, String token) {
		Request.GET(new StatusHandle() {
			
			

			@Override
			public void successful(String httpResult) {
			}
		}, new ConnHttpUrl() {
			
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.UpdateDeviceToken.toString());
			}
		},false,false);
	}

}
