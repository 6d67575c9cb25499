/*
 * Holds the third cart step's response: cart type, delivery code, payment methods, a calculation
 * table and a point-use message. The two lists start empty and the other fields start null. The
 * list setters copy the given items into lists this object owns and ignore null, so a null call
 * keeps what was there.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.Paymethod;
import com.zalberex.e7linecloud.bean.ShoppingCartStep3CalculationResponse;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

import java.util.ArrayList;

public class ShoppingCartStep3CalculationResponseImp implements ShoppingCartStep3CalculationResponse {
	private WhichCar cartType;
	private DeliveryCode deliveryCode;
	private ArrayList<Paymethod> paymethodList = new ArrayList<Paymethod>();
	private ArrayList<CalculationItem> calculationTable = new ArrayList<CalculationItem>();
	private String usePointMessage;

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
	public ArrayList<Paymethod> getPaymethodList() {
		return paymethodList;
	}

	@Override
	public void setPaymethodList(final ArrayList<Paymethod> list) {
		// Unlike the first-step response, null does not clear: with three methods stored,
		// setPaymethodList(null) still leaves three.
		if (list != null) {
			paymethodList.clear();
			paymethodList.addAll(list);
		}
	}

	@Override
	public ArrayList<CalculationItem> getCalculationTable() {
		return calculationTable;
	}

	@Override
	public void setCalculationTable(final ArrayList<CalculationItem> list) {
		// Same rule as the payment list: a non-null list replaces every item, and an empty list
		// clears the table.
		if (list != null) {
			calculationTable.clear();
			calculationTable.addAll(list);
		}
	}

	@Override
	public String getUsePointMessage() {
		return usePointMessage;
	}

	@Override
	public void setUsePointMessage(final String usePointMessage) {
		this.usePointMessage = usePointMessage;
	}

}
