/*
 * Serializable contract for one points transaction: number of transactions, date, points, type and
 * description. All are strings, so callers must parse them for any arithmetic or date handling.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface PointHistory extends Serializable{
	public String getNumberOfTrans();
	public void setNumberOfTrans(String numberOfTrans);
	public String getTransDate();
	public void setTransDate(String transDate);
	public String getTransPts();
	public void setTransPts(String transPts);
	public String getTransType();
	public void setTransType(String transType);
	public String getTransactionDescription();
	public void setTransactionDescription(String transactionDescription);
}
