/*
 * One travel point transaction: a description, issue date and transaction type as Strings, an
 * Integer amount, and toStringData for a text form.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface TravelPointsData extends Serializable{
	public void setDescription(String description);
	public void setIssueDate(String issueDate);
	public void setTransType(String transType);
	public void setAmount(Integer amount);
	public String getDescription();
	public String getIssueDate();
	public String getTransType();
	public Integer getAmount();
	public String toStringData();
}
