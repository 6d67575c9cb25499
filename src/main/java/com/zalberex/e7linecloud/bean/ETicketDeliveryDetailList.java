/*
 * Serializable contract for a group of ticket delivery details, with a type, a text, a TextInfo
 * object and the list of tickets.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.bean.impl.ETicketDeliveryDetailImpl;

import java.io.Serializable;
import java.util.ArrayList;

public interface ETicketDeliveryDetailList extends Serializable{
	public String getType();
	public void setType(String type);
	public String getText();
	public void setText(String text);
	public TextInfo getTextInfo();
	public void setTextInfo(TextInfo textInfo);
	/**
	 * The list is typed to the concrete ETicketDeliveryDetailImpl, so callers must supply that
	 * class rather than any other ETicketDeliveryDetail implementation.
	 */
	public ArrayList<ETicketDeliveryDetailImpl> getTickets();
	public void setTickets(ArrayList<ETicketDeliveryDetailImpl> tikets);
}
