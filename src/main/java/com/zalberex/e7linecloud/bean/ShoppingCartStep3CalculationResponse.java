/*
 * Holds a step 3 calculation result: the delivery code and cart as DeliveryCode and WhichCar, the
 * CalculationItem table, the pay methods, and a message about using points. It matches
 * ShoppingCartStep3Response except that this message takes the place of the E7linePoint object.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoppingCartStep3CalculationResponse extends Serializable{
	
	public void setDeliveryCode(DeliveryCode deliveryCode);
	public void setCalculationTable(ArrayList<CalculationItem> components);
	public void setPaymethodList(ArrayList<Paymethod> paymethods);
	public void setCartType(WhichCar category);
	public void setUsePointMessage(String UsePointMessage);
	
	public DeliveryCode getDeliveryCode();
	public ArrayList<CalculationItem> getCalculationTable();
	public ArrayList<Paymethod> getPaymethodList();
	public WhichCar getCartType();
	public String getUsePointMessage();
}
