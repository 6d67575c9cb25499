/*
 * Declares product browsing and cart entry. This covers paged product lists and subcategories
 * written into caller-owned lists, product detail lookup, and adding a Goods with a DeliveryCode
 * to the cart or to cart step 1.
 */
package com.zalberex.e7linecloud.presenter;

import android.content.Context;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.GoodsSub;
import com.zalberex.e7linecloud.tools.DeliveryCode;

import java.util.ArrayList;

public interface GoodsPresenter {
	/**
	 * lastItemNum is passed as a String. data is the caller's list, passed in rather than returned.
	 */
	void doProductList(String category, String subCategoryId, String lastItemNum, ArrayList<Goods> data, boolean clear);
	void doSubCategory(String categoryId, final ArrayList<GoodsSub> listGoodsSub);
	/**
	 * The result parameter is an Object here despite its name, unlike the String it is in most
	 * presenters.
	 */
	void modelSuccess(Api api,Object string);
	
	void getProductDetail(String category, String productID);
	void getProductToCart(Goods goods, DeliveryCode deliveryCode);
	void ShoppingCartStep1(Goods good, DeliveryCode deliveryCode);
	void setData(Goods goods, Context mContext);
}
