/*
 * Holds the outcome of the final cart step: the cart as a WhichCar value, the delivery code as a
 * DeliveryCode value, and the resulting order number as a String.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

import java.io.Serializable;

public interface ShoppingCartFinalResponse extends Serializable{
	
	public void setCartType(WhichCar whichCar);
	public WhichCar getCartType();
	public void setDeliveryCode(DeliveryCode code);
	public DeliveryCode getDeliveryCode();
	public void setOrderNo(String orderNo);
	public String getOrderNo();
	
}
