/*
 * Declares loading the QA list and an Object-typed modelSuccess callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface QAPresenter {
	void loadQAList();
	void modelSuccess(Api api,Object object);
}
