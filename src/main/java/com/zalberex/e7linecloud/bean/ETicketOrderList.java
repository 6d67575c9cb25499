/*
 * Serializable contract for one page of ticket orders: current page, per-page count and total page
 * count held as strings, plus the orders on that page.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.bean.impl.ETicketOrderImpl;

import java.io.Serializable;
import java.util.ArrayList;

public interface ETicketOrderList  extends Serializable {
	public String getCurrentPage();
	public void setCurrentPage(String currentPage);
	public String getNumPerPage();
	public void setNumPerPage(String numPerPage);
	public String getTotalPage();
	public void setTotalPage(String totalPage);
	/**
	 * The list is typed to the concrete ETicketOrderImpl rather than the ETicketOrder interface.
	 */
	public ArrayList<ETicketOrderImpl> getOrderList();
	public void setOrderList(ArrayList<ETicketOrderImpl> orderList);
}
