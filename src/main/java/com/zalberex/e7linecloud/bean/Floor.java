/*
 * Serializable contract for a floor ID and name, used as the element type of
 * Department.getFloorList.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Floor extends Serializable{
	public String getFloorID();
	public void setFloorID(String floorID);
	public String getFloorName();
	public void setFloorName(String floorName);
}
