/*
 * Serializable contract that groups a list of Order records under one cart type string.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface OrderRecordList extends Serializable{
	public String getCartType();
	public void setCartType(String cartType);
	public ArrayList<Order> getOrderList();
	public void setOrderList(ArrayList<Order> orderList);
}
