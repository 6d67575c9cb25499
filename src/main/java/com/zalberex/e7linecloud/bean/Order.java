/*
 * Serializable contract for one order record: numbers and IDs, creation date, order type and
 * state, payment and delivery fields, discount figures, a final total, the cart type and its
 * products. Every scalar is a String, including flags such as getIfCompletePayment and
 * getIfDeliver and counts such as getItemCount, so callers compare or parse text. OrderRecordList
 * groups these records under a cart type.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface Order extends Serializable{
	public String getCreateDate();
	public void setCreateDate(String createDate);
	public String getOrderNo();
	public void setOrderNo(String orderNo);
	public String getOrderType();
	public void setOrderType(String orderType);
	public String getIfCompletePayment();
	public void setIfCompletePayment(String ifCompletePayment);
	public String getPayName();
	public void setPayName(String payName);
	public String getIfDeliver();
	public void setIfDeliver(String ifDeliver);
	/**
	 * getDeliverText and getDeliveryText, declared further down, are separate properties with
	 * their own setters. Nothing in this contract links one to the other.
	 */
	public String getDeliverText();
	public void setDeliverText(String deliverText);
	public String getFirstItemImage();
	public void setFirstItemImage(String firstItemImage);
	public String getItemCount();
	public void setItemCount(String itemCount);
	/**
	 * Elements are the Serializable Product interface, and each one offers its own JSON conversion
	 * through toJSONObject.
	 */
	public ArrayList<Product> getProductList();
	public void setProductList(ArrayList<Product> productList);
	public String getDeliveryStatus();
	public void setDeliveryStatus(String deliveryStatus);
	public String getOrderState();
	public void setOrderState(String orderState);
	public String getShipType();
	public void setShipType(String shipType);
	public String getPaymethod();
	public void setPaymethod(String paymethod);
	public String getDeliveryText();
	public void setDeliveryText(String deliveryText);
	public String getOrderPrint();
	public void setOrderPrint(String orderPrint);
	public String getDiscountText();
	public void setDiscountText(String discountText);
	public String getDiscountPoint();
	public void setDiscountPoint(String discountPoint);
	public String getTotalFinalPrice();
	public void setTotalFinalPrice(String totalFinalPrice);
	public String getCartType();
	public void setCartType(String cartType);
	public String getOrderID();
	public void setOrderID(String orderID);
}
