/*
 * Serializable contract for the inputs of an order check: cart type, user address, pay type,
 * coupon code, point type and the list of products to check.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface CheckOrder extends Serializable {
	public String getCartType() ;
	public void setCartType(String cartType);
	public String getUserAddress();
	public void setUserAddress(String userAddress);
	public String getPayType();
	public void setPayType(String payType);
	public String getCouponCode();
	public void setCouponCode(String couponCode);
	public String getPointType();
	public void setPointType(String pointType);
	/**
	 * Each CheckOrderProduct element carries its own product ID, num, spec ID and category
	 * strings.
	 */
	public ArrayList<CheckOrderProduct> getProductList();
	public void setProductList(ArrayList<CheckOrderProduct> productList);
}
