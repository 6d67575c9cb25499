/*
 * Contract for a delivery option that holds a text and a code. Unlike most beans here, it does not
 * extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.tools.DeliveryCode;

public interface DeliveryMethod {
	
	public void setText(String text);

	public void setCode(String code);
	
	public String getText();
	
	public String getCode();
	
	/**
	 * There is no matching setter, so the DeliveryCode must come from the implementation itself
	 * rather than from a caller.
	 */
	public DeliveryCode getDeliveryCode();

}
