/*
 * Fetches point details from the PointDetail endpoint with a pointID and a lastItemNum offset. One
 * overload fills a caller-owned PointDetail, including its history list, before notifying the
 * presenter. The other hands the raw reply to the presenter for a given offset. Both report a 401
 * as Api.ClientError "401" and show any other client error's "Message" in a warning.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.PointHistory;
import com.zalberex.e7linecloud.model.PointModel;
import com.zalberex.e7linecloud.presenter.PointPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PointModelImpl implements PointModel{
    /**
     * Always asks for the first page (lastItemNum "0") and fills data in place. The callback
     * parameter is named response so it does not hide the data argument.
     */
    @Override
    public void getPointDetail(final PointPresenter presenter, String pointID, final PointDetail data) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String response) {
                // The top-level reply fields are mapped onto data first. The "pointHistoryList"
                // array is then parsed separately into PointHistory objects.
                Json.getInstance().stringToVo(response, data);
                ArrayList<PointHistory> pointHistories = new ArrayList<>();
                Json.getInstance().stringKeyToVos(response, pointHistories, PointHistory.class, "pointHistoryList");
                // A new list is built on every call and set after stringToVo, so the parsed
                // history is what data holds in the end, and earlier history is replaced, not
                // appended to.
                data.setPointHistoryList(pointHistories);
                // Besides filling data, the raw reply is also passed on, so the presenter can use
                // either one.
                presenter.modelSuccess(Api.PointDetail, response);
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.PointDetail.toString());
            }
        }, Json.getInstance().keyValueToString("pointID", pointID, "lastItemNum", "0"), true, false);
    }

    @Override
    public void getPointDetail(final PointPresenter presenter, String pointID, String lastItemNum) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                presenter.modelSuccess(Api.PointDetail, data);
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.PointDetail.toString());
            }
        }, Json.getInstance().keyValueToString("pointID", pointID, "lastItemNum", lastItemNum), true, false);
    }

}
