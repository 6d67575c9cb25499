/*
 * Holds the final cart step's result: the cart as a WhichCar, the delivery code as a DeliveryCode
 * and the order number as text. All three start null and are stored as given, with no checks and
 * no link between them.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.ShoppingCartFinalResponse;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

public class ShoppingCartFinalResponseImp implements ShoppingCartFinalResponse {

	private WhichCar cartType;
	private DeliveryCode deliveryCode;
	private String orderNo;

	@Override
	public WhichCar getCartType() {
		return cartType;
	}

	@Override
	public void setCartType(final WhichCar cartType) {
		this.cartType = cartType;
	}

	@Override
	public DeliveryCode getDeliveryCode() {
		return deliveryCode;
	}

	@Override
	public void setDeliveryCode(final DeliveryCode deliveryCode) {
		this.deliveryCode = deliveryCode;
	}

	@Override
	public String getOrderNo() {
		return orderNo;
	}

	@Override
	public void setOrderNo(final String orderNo) {
		this.orderNo = orderNo;
	}

}
