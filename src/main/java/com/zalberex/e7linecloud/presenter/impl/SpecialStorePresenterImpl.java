/*
 * Connects the exclusive-event screens to SpecialStoreModelImpl. It requests the home listing by
 * store name, company-only flag, ordering and location, and requests a detail by promotion ID. The
 * model calls modelSuccess on this presenter, which relays the result to the view.
 */
package com.zalberex.e7linecloud.presenter.impl;

import android.location.Location;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.e7linecloud.model.SpecialStoreModel;
import com.zalberex.e7linecloud.model.impl.SpecialStoreModelImpl;
import com.zalberex.e7linecloud.presenter.SpecialStorePresenter;

import java.util.ArrayList;

/**
 * Passes exclusive-event queries to SpecialStoreModelImpl unchanged. The caller's list and
 * showLoading flag reach the model as given, and param reaches the view as is.
 */
public class SpecialStorePresenterImpl implements SpecialStorePresenter {
    private SpecialStoreModel model;
    private View view;

    public SpecialStorePresenterImpl(View view) {
        this.view = view;
        model = new SpecialStoreModelImpl();
    }

    @Override
    public void getExclusiveEventHome(String storeName, String isCompanyOnly, String orderByNum, Location location, ArrayList<StoreDiscount> stores, boolean showLoading) {
        model.getExclusiveEventHome(this, storeName, isCompanyOnly, orderByNum, location, stores, showLoading);
    }

    @Override
    public void getExclusiveEventDetail(String promotionID) {
        model.getExclusiveEventDetail(this, promotionID);
    }

    @Override
    public void modelSuccess(Api api, String param) {
        // There is no null check, so a presenter built with a null view throws
        // NullPointerException on the first result.
        view.successView(api, param);
    }
}
