package com.zalberex.e7linecloud.model;

import android.location.Location;

import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.e7linecloud.presenter.SpecialStorePresenter;

import java.util.ArrayList;

public interface SpecialStoreModel {

    /**
     * Nothing in this signature keeps location from being null. url, parameter and update are all
     * Strings, so keep their order.
     */
    void getExclusiveEventHome(SpecialStorePresenter presenter, String url, String parameter, String update, Location location, ArrayList<StoreDiscount> storeDiscountList, boolean last);
    void getExclusiveEventDetail(SpecialStorePresenter presenter, String url);
}
