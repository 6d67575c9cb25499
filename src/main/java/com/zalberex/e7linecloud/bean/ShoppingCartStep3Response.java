/*
 * Holds the step 3 result: the delivery code as DeliveryCode, the CalculationItem table, the
 * Paymethod options, an E7linePoint object, and the cart as WhichCar.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoppingCartStep3Response extends Serializable {
	
	public void setDeliveryCode(DeliveryCode deliveryCode);
	public void setCalculationTable(ArrayList<CalculationItem> components);
	public void setPaymethodList(ArrayList<Paymethod> paymethods);
	public void setE7linePoint(E7linePoint point);
	/**
	 * The parameter is named category but takes the WhichCar cart type that getCartType returns.
	 */
	public void setCartType(WhichCar category);
	
	public DeliveryCode getDeliveryCode();
	public ArrayList<CalculationItem> getCalculationTable();
	public ArrayList<Paymethod> getPaymethodList();
	public E7linePoint getE7linePoint();
	public WhichCar getCartType();
	
	
}
