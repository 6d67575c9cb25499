/*
 * Holds the full view of one store promotion: the StoreDiscount fields except distance, plus a
 * phone number, a long description and a member name. It does not extend StoreDiscount, so one
 * cannot stand in for the other.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface StoreDiscountDetail extends Serializable{
	public String getPromotionID();
	public String getIconPath();
	public String getTitle();
	public String getStoreName();
	public String getAddress();
	public String getPhone();
	public String getSmallDesc();
	public String getBigDesc();
	public String getmemberName();
	
	public void setPromotionID(String PromotionID);
	public void setIconPath(String IconPath);
	public void setTitle(String Title);
	public void setStoreName(String StoreName);
	public void setAddress(String Address);
	public void setPhone(String Phone);
	public void setSmallDesc(String SmallDesc);
	public void setBigDesc(String BigDesc);
	public void setMemberName(String memberName);
}
