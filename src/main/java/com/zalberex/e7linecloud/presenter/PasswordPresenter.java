/*
 * Declares a parameterless password update and its modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface PasswordPresenter {
	void doPasswordUpdate();
	void modelSuccess(Api api,String string);
}
