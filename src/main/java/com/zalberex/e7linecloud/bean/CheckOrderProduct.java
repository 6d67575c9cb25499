/*
 * Serializable contract for one product line inside CheckOrder.getProductList, giving the product,
 * its num, spec ID and category as strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface CheckOrderProduct extends Serializable{
	public String getProductID();
	public void setProductID(String productID);
	public String getNum();
	public void setNum(String num);
	public String getSpecID();
	public void setSpecID(String specID);
	public String getCategory();
	public void setCategory(String category);
}
