/*
 * Serializable contract for one ticket order entry: item ID, title, photo, order number, creation
 * date, a hasDelivery value and delivery text, all strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface ETicketOrder extends Serializable {
	public String getItemId();
	public void setItemId(String itemId);
	public String getTitle();
	public void setTitle(String title);
	public String getPhoto();
	public void setPhoto(String photo);
	public String getOrderNo();
	public void setOrderNo(String orderNo);
	public String getCreateDate();
	public void setCreateDate(String createDate);	
	public String getHasDelivery();
	public void setHasDelivery(String hasDelivery);	
	public String getDeliveryText();
	public void setDeliveryText(String deliveryText);
	/**
	 * Returns a String form of the order; its content is left to the implementation.
	 */
	public String toStringData();
}
