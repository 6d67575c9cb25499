/*
 * Serializable contract for a contact record: user name, contact phone, e-mail, feedback content,
 * address and fax, all strings with one getter and setter each.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Contact extends Serializable {
	public String getUserName();
	public void setUserName(String userName);
	public String getContactPhone();
	public void setContactPhone(String contactPhone);
	public String getUserEMail();
	public void setUserEMail(String userEMail);
	public String getFeedBackContent();
	public void setFeedBackContent(String feedBackContent);
	public String getAddress();
	public void setAddress(String address);
	public String getFax();
	public void setFax(String fax);
}
