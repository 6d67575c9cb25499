/*
 * Holds one special store's listing as Strings: name, content text, address, discount, phone
 * number and image URL. It is Serializable, so it can be serialized with other beans.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface SpecialStore extends Serializable {
	public String getStoreName();
	public String getStoreContent();
	public String getStoreAddress();
	public String getDiscount();
	public String getStorePhoneNum();
	public String getStoreImgaeUrl();
	
	public void setStoreName(String filed);
	public void setStoreContent(String filed);
	public void setStoreAddress(String filed);
	public void setDiscount(String filed);
	public void setStorePhoneNum(String filed);
	public void setStoreImageUrl(String filed);
}
