package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

/**
 * Paged activity record. page is passed as a String, not a number.
 */
public interface EventPointPresenter {
	void getPointActivityRecord(String page,boolean b);
	void modelSuccess(Api api,String string);
}
