/*
 * Serializable contract for a banner: an image url plus an action string and that action's data
 * string.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Banners extends Serializable{
	public String getImageUrl();
	public void setImageUrl(String url);
	public String getAction();
	public void setAction(String action);
	public String getActionData();
	public void setActionData(String actionData);
}
