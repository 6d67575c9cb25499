/*
 * Holds one travel order: buyer name and email, order number, creation date, initial price, member
 * number, point, agency and detail, and cancellation with its price and date. Every value, dates
 * and amounts included, is a String, so the caller parses any value it compares or adds.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface TravelOrder extends Serializable{
	public void setName(String name);
	public void setEmail(String email);
	public void setOrderNo(String orderNo);
	public void setCreateDate(String createDate);
	public void setInitPrice(String initPrice);
	public void setMemberNo(String memberNo);
	public void setPoint(String point);
	public void setAgency(String agency);
	public void setDetail(String detail);
	public void setCancel(String cancel);
	public void setCancelPrice(String cancelPrice);
	public void setCancelDate(String cancelDate);
	
	public String getName();
	public String getEmail();
	public String getOrderNo();
	public String getCreateDate();
	public String getInitPrice();
	public String getMemberNo();
	public String getPoint();
	public String getAgency();
	public String getDetail();
	public String getCancel();
	public String getCancelPrice();
	public String getCancelDate();
}
