/*
 * Serializable contract for a kind of point: an ID, a title and the available points, with the
 * last also held as a string.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Point extends Serializable{
	public String getPointID();
	public void setPointID(String pointID);
	public String getPointTitle();
	public void setPointTitle(String pointTitle);
	public String getAvailablePoints();
	public void setAvailablePoints(String availablePoints);
}
