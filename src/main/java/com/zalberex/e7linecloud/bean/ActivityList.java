/*
 * Serializable contract for an entry that carries a url string and an image string.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface ActivityList extends Serializable {
	public String getUrl();
	public void setUrl(String url);
	public String getImage();
	public void setImage(String image);
}
