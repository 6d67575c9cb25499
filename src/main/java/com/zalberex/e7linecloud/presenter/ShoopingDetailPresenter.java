/*
 * Declares cart-detail operations. They add products by product and spec ID or from a whole
 * ShoopingCarDetail, look up product detail, check a coupon, send info, and run cart steps 1 and 2
 * for a WhichCar, DeliveryCode and product list. Results return through apiResult or modelSuccess.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.DataBaseResult1;

import java.util.ArrayList;
import java.util.HashMap;

public interface ShoopingDetailPresenter {
	void getProductToCart(String productID, String specID);
	void getProductDetail(String category, String productID);
	void checkCoupon(String content);
	void sendInfo(String content);
	void callApiShoppingCartStep1(WhichCar whichCar,DeliveryCode shipping,ArrayList<Product> products);
	void callApiShoppingCartStep2(WhichCar whichCar,DeliveryCode shipping,ArrayList<Product> products);
	void apiResult(Api api,Object object);
	void modelSuccess(Api api,String string);
	void getProductToCart(ShoopingCarDetail shoopingCarDetail);
	/**
	 * This is the only method here that returns a value: a map from DeliveryCode to
	 * DataBaseResult1.
	 */
	HashMap<DeliveryCode,DataBaseResult1> readAllItemByWhichCar(WhichCar withCar);
}
