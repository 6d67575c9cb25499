/*
 * Serializable contract listing the Paymethod entries for one cart type.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface PayType extends Serializable{
	public String getCartType();
	public void setCartType(String axartType);
	public ArrayList<Paymethod> getPaymethodList();
	public void setPaymethodList(ArrayList<Paymethod> paymethodList);
}
