/*
 * Contract for one line of OrderDetail.getItemList, with qty, ISBN, title, spec title and amount
 * as strings. It does not extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

public interface OrderDetailItem {
	public String getQTY();
	public void setQTY(String qTY);
	
	public String getISBN();
	public void setISBN(String iSBN);
	
	public String getTitle();
	public void setTitle(String title);
	
	public String getSpecTitle();
	public void setSpecTitle(String specTitle);
	
	public String getAmount();
	public void setAmount(String amount);
	
}
