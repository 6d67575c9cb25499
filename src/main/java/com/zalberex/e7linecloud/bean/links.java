/*
 * A link entry with a code, an image URL and a title, all held as Strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface links extends Serializable{
	
	public String getCode();
    public String getImageUrl();
    public String getTitle();
    
    public void setCode(String filed);
    public void setImageUrl(String filed);
    public void setTitle(String filed);
}
