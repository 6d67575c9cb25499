/*
 * Requests point-activity records by posting isAvailable set to true plus the caller's
 * lastItemNum, then hands the raw reply to the presenter; errors are left to StatusHandle's own
 * behavior.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.model.EventPointModel;
import com.zalberex.e7linecloud.presenter.EventPointPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPointModelImpl implements EventPointModel {
	
	@Override
	public void getPointActivityRecord(final EventPointPresenter presenter, String lastItemNum, final boolean showProgress) {
		JSONObject json = new JSONObject();
		try {
			json.put("isAvailable", true);
			// A null lastItemNum leaves the key out of the body, since org.json's put with a null
			// value removes the key.
			json.put("lastItemNum", lastItemNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		// The caller's showProgress fills the first boolean slot of Request.POST, where the other
		// models pass a literal, so each call chooses that flag.
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJson) {
				presenter.modelSuccess(Api.PointActivityRecord, successJson);
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.PointActivityRecord.toString());
			}
		}, json.toString(), showProgress, false);
	}
}
