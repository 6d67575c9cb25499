/*
 * Serializable contract for a department with an ID, an address string and the ArrayList of Floor
 * entries under it. It is the element type of Check.getDepartmentList.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface Department extends Serializable{
	public String getDepartmentID();
	public void setDepartmentID(String departmentID);
	public String getDepartmentAddress();
	public void setDepartmentAddress(String departmentAddress);
	public ArrayList<Floor> getFloorList();
	public void setFloorList(ArrayList<Floor> floorList);
}
