/*
 * Serializable contract for a category name, a quantity and a cart type, all held as strings, so
 * qty must be parsed before any arithmetic.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Car extends Serializable{
	public String getCategoryName();
	public void setCategoryName(String activityTitle);
	public String getQty();
	public void setQty(String qty);
	public String getCartType();
	public void setCartType(String cartType);
}
