/*
 * Serializable contract that pairs a status ID with its status name, both strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface DeliverTime extends Serializable{
	public String getStatusID();
	public void setStatusID(String StatusID);
	public String getStatusName();
	public void setStatusName(String statusName);
}
