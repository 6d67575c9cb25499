package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

/**
 * Paged activity record. lastItemNum is passed as a String, not a number.
 */
public interface EventPointPresenter {
	void getPointActivityRecord(String lastItemNum,boolean showProgress);
	void modelSuccess(Api api,String string);
}
