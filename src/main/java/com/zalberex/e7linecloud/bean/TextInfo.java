/*
 * Pairs a message with a list of URLeTicket entries; unlike most beans here it is not
 * Serializable.
 */
package com.zalberex.e7linecloud.bean;

import java.util.ArrayList;

public interface TextInfo {
	
	public void setMessage(String message);
	public void setUrlTickets(ArrayList<URLeTicket> list);
	
	public String getMessage();
	public ArrayList<URLeTicket> getUrlTickets();
	
}
