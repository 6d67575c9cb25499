/*
 * Declares choosing a payment method by code and the step-3 cart call, with string and object
 * result callbacks.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.model.ShoppingCartStep3Body;

public interface PaymethodPresenter {
	void paymethod(String code);
	void callApiShoppingCartStep3(ShoppingCartStep3Body body);
	void modelSuccess(Api api,String string);
	void apiResult(Api api,Object object);
}
