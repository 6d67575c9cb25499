/*
 * Asks the server to send the e-ticket for one order by posting a body built from the single
 * orderNo key, then passes the raw reply to the presenter on success.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.model.ETicketModel;
import com.zalberex.e7linecloud.presenter.ETicketPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

public class ETicketModelImpl implements ETicketModel{

	@Override
	public void sendETicket(final ETicketPresenter presenter, String orderNo) {
		// Only success is overridden; every error outcome is left to StatusHandle's own behavior.
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				presenter.modelSuccess(Api.SendETicket, successJSON);
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.SendETicket.toString());
			}
		}, Json.getInstance().keyValueToString("orderNo", orderNo), true, false);
	}
}
