/*
 * Declares adding a product by ID and spec, and loading the cart list.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface ShoopingPresenter {
	void getProductToCart(String productID,String specID);
	void getShoopingList();
	void modelSuccess(Api api,String string);
}
