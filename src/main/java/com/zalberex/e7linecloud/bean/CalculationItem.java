/*
 * Serializable contract for a labelled value with a hint. The label and the hint each carry their
 * own colour string, and every field is a String.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface CalculationItem extends Serializable{
	
	public String getLabel();
	public void setLabel(String itemLabel);
	
	public String getLabelColor();
	public void setLabelColor(String labelColor);
	
	public String getValue();
	public void setValue(String value);
	
	public String getHint();
	public void setHint(String hint);
	
	public String getHintColor();
	public void setHintColor(String hintColor);
}
