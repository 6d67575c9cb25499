/*
 * Summarises one store promotion as Strings: promotion ID, icon path, title, store name, address,
 * short description and distance. Because distance is also a String, sorting by it needs parsing.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface StoreDiscount extends Serializable{

	public String getPromotionID();
	public String geticonPath();
	public String getTitle();
	public String getStoreName();
	public String getAddress();
	public String getSmallDesc();
	public String getDistance();
	
	public void setPromotionID(String PromotionID);
	public void setIconPath(String IconPath);
	public void setTitle(String Title);
	public void setStoreName(String StoreName);
	public void setAddress(String Address);
	public void setSmallDesc(String SmallDesc);
	public void setDistance(String Distance);
}
