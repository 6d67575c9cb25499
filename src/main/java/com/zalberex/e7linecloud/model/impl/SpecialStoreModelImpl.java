/*
 * Fetches exclusive store event listings and single event details by POST and hands the results to
 * a SpecialStorePresenter. The list call builds its JSON body from search options, an optional
 * location and the size of the list already held. It then appends the parsed StoreDiscount entries
 * to that same list, so repeated calls page through results. The detail call sends only the
 * promotion ID and passes the raw response to the presenter.
 */
package com.zalberex.e7linecloud.model.impl;

import android.location.Location;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.e7linecloud.bean.impl.StoreDiscountImpl;
import com.zalberex.e7linecloud.model.SpecialStoreModel;
import com.zalberex.e7linecloud.presenter.SpecialStorePresenter;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialStoreModelImpl implements SpecialStoreModel {


    @Override
    public void getExclusiveEventHome(final SpecialStorePresenter presenter, String storeName, String isCompanyOnly, String orderByNum, Location location, final ArrayList<StoreDiscount> datas, boolean isShowLoading) {
        // Coordinates default to "0" when no Location is given; otherwise they are the string form
        // of the doubles, so latitude 25.04 becomes "25.04".
        String latitude = "0";
        String longitude = "0";
        if (location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        }
        JSONObject json_post = new JSONObject();
        try {
            json_post.put("storeName", storeName);
            json_post.put("isCompanyOnly", isCompanyOnly);
            json_post.put("orderByNum", orderByNum);
            json_post.put("latitude", latitude);
            json_post.put("longtitude", longitude);
            // The current size of datas is the paging offset: with 20 items already loaded,
            // lastItemNum is "20", and the new items are appended after them rather than replacing
            // them.
            json_post.put("lastItemNum", "" + datas.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's isShowLoading flag is passed in the argument position where the other
        // requests in these models pass a fixed value.
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                try {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("storeDiscountList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoreDiscountImpl storeDiscount = new StoreDiscountImpl();
                        Json.getInstance().stringToVo(jsonArray.getJSONObject(i).toString(), storeDiscount);
                        datas.add(storeDiscount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.modelSuccess(Api.ExclusiveEventHome, data);
            }

            @Override
            public void clientError(String[] error_info) throws JSONException {
                E7lineApplication.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ExclusiveEventHome.toString());
            }
        }, json_post.toString(), isShowLoading, false);
    }

    @Override
    public void getExclusiveEventDetail(final SpecialStorePresenter presenter, String promotionID) {
        JSONObject json_post = new JSONObject();
        try {
            json_post.put("promotionID", promotionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the list call, nothing is parsed here; the presenter receives the response body
        // as a string.
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                presenter.modelSuccess(Api.ExclusiveEventDetail, data);
            }

            @Override
            public void clientError(String[] error_info) throws JSONException {
                E7lineApplication.Warning(new JSONObject(error_info[1]).getString("Message")+ "(" + error_info[0] + ")",null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ExclusiveEventDetail.toString());
            }
        }, json_post.toString(), true, false);
    }
}
