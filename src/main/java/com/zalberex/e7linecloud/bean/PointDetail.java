/*
 * Serializable contract summarizing points: awarded, real award, real award special and spent
 * points as strings, plus a list of PointHistory entries.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface PointDetail extends Serializable{
	public String getAwardedPoints();
	public void setAwardedPoints(String awardedPoints);
	public String getRealAwardPoints();
	public void setRealAwardPoints(String realAwardPoints);
	public String getRealAwardSpecialPoints();
	public void setRealAwardSpecialPoints(String realAwardSpecialPoints);
	public String getSpendPoint();
	public void setSpendPoint(String spendPoint);
	/**
	 * Each PointHistory element carries its own count, date, points, type and description strings.
	 */
	public ArrayList<PointHistory> getPointHistoryList();
	public void setPointHistoryList(ArrayList<PointHistory> pointHistoryList);
}
