/*
 * Serializable contract for one ticket's delivery detail: name, expiry date, data, serial,
 * password, status text, ticket ID and format, all strings. ETicketDeliveryDetailList holds these
 * through the concrete ETicketDeliveryDetailImpl.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface ETicketDeliveryDetail extends Serializable{
	public String getName();
	public void setName(String name);
	public String getExpireDate();
	public void setExpireDate(String expireDate);
	public String getData();
	public void setData(String data);
	public String getSerial();
	public void setSerial(String serial);
	public String getPassword();
	public void setPassword(String password);
	public String getStatusText();
	public void setStatusText(String statusText);
	public String getTicketId();
	public void setTicketId(String ticketId);
	public String getFormat();
	public void setFormat(String format);
	/**
	 * This is the only non-string property, a boolean read through getDisplayValue rather than an
	 * is-prefixed getter.
	 */
	public boolean getDisplayValue();
	public void setDisplayValue(boolean displayValue);
}
