/*
 * Serializable contract for a pay method: an int serial number (the only non-string field), a
 * paymethod string and a pMName string.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Paymethod extends Serializable{
	public int getSerialNo();
	public void setSerialNo(int n);
	public String getPaymethod();
	public void setPaymethod(String paymethod);
	public String getpMName();
	public void setpMName(String pMName);
}
