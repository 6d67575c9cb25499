/*
 * Serializable contract for a text block with a title, a subtitle, the body content and an action
 * title, each a string.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Content extends Serializable {
	public String getTitle();
	public void setTitle(String title);
	public String getSubTitle();
	public void setSubTitle(String subTitle);
	public String getContent();
	public void setContent(String content);
	public String getActionTitle();
	public void setActionTitle(String actionTitle);
}
