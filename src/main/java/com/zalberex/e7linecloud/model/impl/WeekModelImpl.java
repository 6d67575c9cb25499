/*
 * Loads the weekly promotion list and the home banner list, each with an accompanying activity
 * list, and reports to a WeekPresenter. Both methods clear the caller's two lists on success and
 * refill them from the response, so the lists hold only the latest result. Client and server
 * errors are reported to the presenter first and then shown as warnings. A 401 is reported under
 * the method's own Api key rather than Api.ClientError.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.ActivityList;
import com.zalberex.e7linecloud.bean.WeekList;
import com.zalberex.e7linecloud.model.WeekModel;
import com.zalberex.e7linecloud.presenter.WeekPresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.AlertWindow;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekModelImpl implements WeekModel {

    @Override
    public void getWeekList(final WeekPresenter presenter, final ArrayList<WeekList> data, final ArrayList<ActivityList> activityLists) {
        Request.GET(new StatusHandle() {
            @Override
            public void successful(String body) {
                // Both lists are emptied before parsing, so a response missing a section leaves
                // that list empty rather than holding old entries.
                data.clear();
                activityLists.clear();
                try {
                    JSONObject obj = new JSONObject(body);
                    // activityLists is only filled when the activityList array is non-empty. If
                    // the key is missing or not an array, the JSONException is printed and
                    // activityLists stays empty. The whole body, not just that array, is passed to
                    // stringToVos.
                    if (obj.getJSONArray("activityList").length()>0)
                        Json.getInstance().stringToVos(body,activityLists,ActivityList.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the activity parse above succeeded, taking the items from
                // the productList key.
                Json.getInstance().stringKeyToVos(body,data,WeekList.class,"productList");
                presenter.modelSuccess(Api.PromoteProduct,"");
            }

            @Override
            public void unauthorizedError(String[] error_info) throws JSONException {
                presenter.modelSuccess(Api.PromoteProduct,"401");
            }

            @Override
            public void clientError(String[] error_info) throws JSONException {
                // The presenter is told of the 400 before the warning is built. If error_info[1]
                // is not JSON with a Message key, that call has already happened when the
                // JSONException is thrown.
                presenter.modelSuccess(Api.ClientError,"400");
                E7lineApplication.WarningSureCancel(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null,null);
            }

            @Override
            public void serverError(String[] error_info) throws JSONException {
                presenter.modelSuccess(Api.ClientError,"500");
                // Server errors use AlertWindow.Warning directly instead of the E7lineApplication
                // warning used for client errors.
                AlertWindow.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }

            @Override
            public void versionError(String[] error_info) throws JSONException {
                E7lineApplication.VersionWaring();
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.PromoteProduct.toString());
            }
        }, false,false);
    }

    /**
     * The request body is data serialized at call time, before successful clears and refills that
     * same list.
     */
    @Override
    public void getWeekList_Home(final WeekPresenter presenter, final ArrayList<WeekList> data, final ArrayList<ActivityList> activityLists) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String body) {
                data.clear();
                activityLists.clear();
                try {
                    JSONObject obj = new JSONObject(body);
                    if (obj.getJSONArray("activityList").length()>0)
                        Json.getInstance().stringToVos(body,activityLists,ActivityList.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Same steps as getWeekList, but items come from the BannerList key and results
                // are reported under Api.Home.
                Json.getInstance().stringKeyToVos(body,data,WeekList.class,"BannerList");
                presenter.modelSuccess(Api.Home,"");
            }

            @Override
            public void unauthorizedError(String[] error_info) throws JSONException {
                presenter.modelSuccess(Api.Home,"401");
            }

            @Override
            public void clientError(String[] error_info) throws JSONException {
                presenter.modelSuccess(Api.ClientError,"400");
                E7lineApplication.WarningSureCancel(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null,null);
            }

            @Override
            public void serverError(String[] error_info) throws JSONException {
                presenter.modelSuccess(Api.ClientError,"500");
                AlertWindow.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }

            @Override
            public void versionError(String[] error_info) throws JSONException {
                E7lineApplication.VersionWaring();
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.Home.toString());
            }
        }, Json.getInstance().voToString(data),false,false);
    }
}
