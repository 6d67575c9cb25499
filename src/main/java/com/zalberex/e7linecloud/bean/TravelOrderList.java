/*
 * One page of travel orders: current page, page size and total pages as Strings. The orders are an
 * ArrayList of the concrete TravelOrderImpl class rather than of the TravelOrder interface.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.bean.impl.TravelOrderImpl;

import java.io.Serializable;
import java.util.ArrayList;

public interface TravelOrderList extends Serializable{
	
	public void setCurrentPage(String currentPage);
	public void setNumPerPage(String numPerPage);
	public void setTotalPage(String totalPage);
	public void setOrderList(ArrayList<TravelOrderImpl> arrayList);
	
	public String getCurrentPage();
	public String getNumPerPage();
	public String getTotalPage();
	public ArrayList<TravelOrderImpl> getOrderList();
	
}
