/*
 * Contract for one delivered item: item ID, title, price, qty, spec title and image, followed by
 * delivery type, text and info, and a deliveryNewInfo text with its deliveryNewURL. All values are
 * strings, and unlike Order it does not extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

public interface OrderDelivery {
	
	
	public String getItemId();
	public void setItemId(String itemId);
	
	public String getTitle();
	public void setTitle(String title);
	
	public String getPrice();
	public void setPrice(String price);
	
	public String getQty();
	public void setQty(String qty);
	
	public String getSpecTitle();
	public void setSpecTitle(String specTitle);
	
	public String getImage();
	public void setImage(String image);
	
	public String getDeliveryType();
	public void setDeliveryType(String deliveryType);
	
	public String getDeliveryText();
	public void setDeliveryText(String deliveryText);
	
	public String getDeliveryInfo();
	public void setDeliveryInfo(String deliveryInfo);
	
	public String getDeliveryNewInfo();
	public void setDeliveryNewInfo(String deliveryNewInfo);
	
	public String getDeliveryNewURL();
	public void setDeliveryNewURL(String deliveryNewURL);
}
