package com.zalberex.e7linecloud.model;

import android.location.Location;

import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.e7linecloud.presenter.SpecialStorePresenter;

import java.util.ArrayList;

public interface SpecialStoreModel {

    /**
     * Nothing in this signature keeps location from being null. storeName, isCompanyOnly and
     * orderByNum are all Strings, so keep their order.
     */
    void getExclusiveEventHome(SpecialStorePresenter presenter, String storeName, String isCompanyOnly, String orderByNum, Location location, ArrayList<StoreDiscount> stores, boolean showLoading);
    void getExclusiveEventDetail(SpecialStorePresenter presenter, String promotionID);
}
