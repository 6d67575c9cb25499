/*
 * Serializable contract for remaining points and their expiry date, both strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface EventPoint extends Serializable{
	public String getRemainPoint();
	public void setRemainPoint(String remainPoint);
	public String getExpireDate();
	public void setExpireDate(String expireDate);
}
