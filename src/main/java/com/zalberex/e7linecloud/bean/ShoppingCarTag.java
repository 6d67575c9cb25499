/*
 * A cart tag with an ID, a title and an int status; it does not extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

public interface ShoppingCarTag {
	public void setTagID(String tagID);
	public void setTagTitle(String tagTitle);
	public void setStatus(int status);
	
	public String getTagID();
	public String getTagTitle();
	public int getStatus();
}
