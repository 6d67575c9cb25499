/*
 * Declares the checkout operations. They are the step-3 cart call and two calculation variants
 * taking ShoppingCartStep3Body, a final call taking a generic HttpBody, LINE Pay, order
 * confirmation and consolidated payment on a ShoopingCarDetail, and an order check by MD5 string.
 * Results return either as a string through modelSuccess or as an object through apiResult.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.model.ShoppingCartStep3Body;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

public interface CheckOrderPresenter {
	void callApiShoppingCartStep3(ShoppingCartStep3Body body);
	void callApiShoppingCartStep3Calculation(ShoppingCartStep3Body body);
	void callApiShoppingCartStep3Calculation2(ShoppingCartStep3Body body);
	void callApiShoppingCartFinal(HttpBody body);
	/**
	 * Takes the LINE Pay transactionId, as returned in the payment callback's query.
	 */
	void linePay(String transactionId);
	void confirmOrder(ShoopingCarDetail shoopingCarDetail);
	void consolidatedPayment(ShoopingCarDetail shoopingCarDetail);
	void modelSuccess(Api api,String string);
	void apiResult(Api api,Object object);
	void checkOrder(String checkMd5);
}
