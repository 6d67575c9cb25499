package com.zalberex.e7linecloud.presenter;

import android.location.Location;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.StoreDiscount;

import java.util.ArrayList;

/**
 * Store events. The home call takes its filters as strings and the coordinates as a Location.
 */
public interface SpecialStorePresenter {
	void getExclusiveEventHome(String storeName, String isCompanyOnly, String orderByNum, Location location, ArrayList<StoreDiscount> stores, boolean showLoading);
	void modelSuccess(Api api,String string);
	void getExclusiveEventDetail(String promotionID);
}
