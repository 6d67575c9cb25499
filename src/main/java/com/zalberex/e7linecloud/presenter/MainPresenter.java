/*
 * Declares registering a device token and its modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface MainPresenter {
	void addUserToken(String deviceToken);
	void modelSuccess(Api api,String string);
}
