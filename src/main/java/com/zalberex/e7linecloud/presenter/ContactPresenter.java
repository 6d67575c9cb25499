/*
 * Declares a parameterless contact-us request and its modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface ContactPresenter {
	void doContactUs();
	void modelSuccess(Api api,String string);
}
