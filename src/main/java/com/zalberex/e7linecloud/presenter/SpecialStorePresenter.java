package com.zalberex.e7linecloud.presenter;

import android.location.Location;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.StoreDiscount;

import java.util.ArrayList;

/**
 * Store events. The home call takes coordinates both as strings and as a Location.
 */
public interface SpecialStorePresenter {
	void getExclusiveEventHome(String exclusiveEventCategoryID, String longitude, String latitude, Location locations, ArrayList<StoreDiscount> storeDiscounts, boolean animateFirst);
	void modelSuccess(Api api,String string);
	void getExclusiveEventDetail(String exclusiveEventID);
}
