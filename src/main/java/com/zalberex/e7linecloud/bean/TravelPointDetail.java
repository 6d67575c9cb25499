/*
 * One page of travel point history: paging values as Strings, total and deposited points as
 * Integer objects that may be null, and the TravelPointsData entries.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface TravelPointDetail extends Serializable{
	public void setCurrentPage(String currentPage);
	public void setTotalPage(String totalPage);
	public void setNumPerPage(String numPerPage);
	public void setTotalPoints(Integer totalPoints);
	public void setDepositePoints(Integer depositePoints);
	public void setTravelPointsDataList(ArrayList<TravelPointsData> travelPointsDataList);
	public String getCurrentPage();
	public String getTotalPage();
	public String getNumPerPage();
	public Integer getTotalPoints();
	public Integer getDepositePoints();
	public ArrayList<TravelPointsData> getTravelPointsDataList();
	/**
	 * toStringData is declared apart from toString, so each implementation supplies its own text
	 * form of the page.
	 */
	public String toStringData();
}
