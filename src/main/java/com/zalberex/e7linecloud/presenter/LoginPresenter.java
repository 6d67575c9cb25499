/*
 * Declares a parameterless login request and its modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface LoginPresenter {
	void doLogin();
	void modelSuccess(Api api,String string);
}
