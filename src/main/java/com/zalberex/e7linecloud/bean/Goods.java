/*
 * Serializable contract for a listed product: identity, title, category, photo, prices, discount,
 * status, stock, descriptions and their URLs, qty and selected spec, plus lists of specs and
 * delivery methods. Numeric values such as prices and qty are held as strings.
 * toHttpBodyJSONObject turns the bean into an org.json JSONObject, and SearchGoods collects these
 * in its product list.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public interface Goods extends Serializable{
	
	public String getWebUrl();
	public void setWebUrl(String webUrl);
	/**
	 * Members without the public modifier are still public, because every interface method is
	 * implicitly public.
	 */
	String getProductID();
	void setProductID(String productID);
	String getTitle();
	void setTitle(String title);
	String getCategory();
	void setCategory(String category);
	String getSmallPhoto();
	void setSmallPhoto(String smallPhoto);
	String getListPrice();
	void setListPrice(String listPrice);
	String getRePrice();
	void setRePrice(String rePrice);
	String getDiscountRate();
	void setDiscountRate(String discountRate);
	String getSaveAmount();
	void setSaveAmount(String saveAmount);
	String getProductStatus();
	void setProductStatus(String productStatus);
	String getTimeLeft();
	void setTimeLeft(String timeLeft);
	String getRecentInventory();
	void setRecentInventory(String recentInventory);
	String getShortDesp();
	void setShortDesp(String shortDesp);
	String getLongDespURL();
	void setLongDespURL(String longDespURL);
	String getSpecialPromotionNoteURL();
	void setSpecialPromotionNoteURL(String specialPromotionNoteURL);
	String getSongDespURL();
	void setSongDespURL(String songDespURL);
	String getQty();
	void setQty(String qty);
	String getSelectedSpecID();
	void setSelectedSpecID(String selectedSpecID);
	ArrayList<Spec> getSpecList();
	void setSpecList(ArrayList<Spec> specList);
	/**
	 * DeliveryMethod does not extend Serializable, so the elements stored here must be of
	 * serializable classes for a Goods object to serialize.
	 */
	ArrayList<DeliveryMethod> getDeliveryMethodList();
	void setDeliveryMethodList(ArrayList<DeliveryMethod> deliveryMethodList);
	String getCurrentMaximunOrder();
	void setCurrentMaximunOrder(String currentMaximunOrder);
	JSONObject toHttpBodyJSONObject();

}
