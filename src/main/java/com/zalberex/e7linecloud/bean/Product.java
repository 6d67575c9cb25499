/*
 * Serializable contract for a product in an order or cart: order and product IDs, title, num, list
 * price, category, photo, car type, currentMaximunOrder, spec ID and title, a hint and an error
 * message. Beside the Spec list it carries two SpinnerVo lists, the count list and the tmpspec
 * list. toJSONObject converts it to an org.json JSONObject, and Order.getProductList holds these
 * products.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.wrapper.widget.spinner.SpinnerVo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public interface Product extends Serializable {
	public String getOrderID();
	public void setOrderID(String orderID);
	
	public String getProductID();
	public void setProductID(String productID);
	
	public String getTitle();
	public void setTitle(String title);
	
	public String getNum();
	public void setNum(String num);
	
	public String getListPrice();
	public void setListPrice(String listPrice);
	
	public String getCategory();
	public void setCategory(String category);
	
	public String getSmallPhoto();
	public void setSmallPhoto(String smallPhoto);
	
	public String getCarType();
	public void setCarType(String carType);
	
	/**
	 * This is held as a String like num, so comparing a chosen count against it needs parsing on
	 * both sides.
	 */
	public String getCurrentMaximunOrder();
	public void setCurrentMaximunOrder(String currentMaximunOrder);
	
	public ArrayList<Spec> getSpecList();
	public void setSpecList(ArrayList<Spec> specList);
	
	public ArrayList<SpinnerVo> getCountList();
	public void setCountList(ArrayList<SpinnerVo> countList);
	
	public String getSpecID();
	public void setSpecID(String specID);
	
	public String getSpecTitle();
	public void setSpecTitle(String specTitle);
	
	public String getHint();
	public void setHint(String hint);
	
	public String getErrorMessage();
	public void setErrorMessage(String errorMessage);
	
	public ArrayList<SpinnerVo> getTmpspecList();
	public void setTmpspecList(ArrayList<SpinnerVo> tmpspecList);
	
	public JSONObject toJSONObject();
}
