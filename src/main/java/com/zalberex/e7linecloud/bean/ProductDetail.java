/*
 * Serializable contract for a product's detail: product ID, category, title, photo, listPrice and
 * rePrice, discount rate, saved amount, status, time left, recent inventory, a short description
 * and three description URLs. It shares most scalar fields with Goods, but has no spec list,
 * delivery methods, qty or JSON conversion.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface ProductDetail extends Serializable{
	public String getProductID();
	public void setProductID(String productID);
	public String getCategory();
	public void setCategory(String category);
	
	public String getTitle();
	public void setTitle(String title);
	
	public String getSmallPhoto();
	public void setSmallPhoto(String smallPhoto);
	
	public String getListPrice();
	public void setListPrice(String listPrice);
	
	public String getRePrice();
	public void setRePrice(String rePrice);
	
	/**
	 * This accessor is spelled getDiscontRate while Goods uses getDiscountRate, so code that
	 * copies between the two must map the names by hand.
	 */
	public String getDiscontRate();
	public void setDiscontRate(String discontRate);
	
	public String getSaveAmount();
	public void setSaveAmount(String saveAmount);
	
	public String getProductStatus();
	public void setProductStatus(String productStatus);
	
	public String getTimeLeft();
	public void setTimeLeft(String timeLeft);
	
	public String getRecentInventory();
	public void setRecentInventory(String recentInventory);
	
	public String getShortDesp();
	public void setShortDesp(String shortDesp);
	
	public String getLongDespURL();
	public void setLongDespURL(String longDespURL);
	
	public String getSpecialPromotionNoteURL();
	public void setSpecialPromotionNoteURL(String specialPromotionNoteURL);
	
	public String getSongDespURL();
	public void setSongDespURL(String songDespURL);
}
