/*
 * Holds the result of the third shopping-cart step as a mutable bean. It carries a cart type, a
 * delivery code, payment methods, a calculation table and an optional point object, each read and
 * written through the interface getters and setters. The two lists start out empty, so callers can
 * fill a fresh instance by adding to the lists the getters return, without calling a setter first.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.E7linePoint;
import com.zalberex.e7linecloud.bean.Paymethod;
import com.zalberex.e7linecloud.bean.ShoppingCartStep3Response;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

import java.util.ArrayList;

public class ShoppingCartStep3ResponseImp implements ShoppingCartStep3Response {
	private WhichCar cartType;
	private DeliveryCode deliveryCode;
	/**
	 * The getter hands back this live list, not a copy, so a caller's additions change this
	 * response. After setPaymethodList(null) the getter returns null.
	 */
	private ArrayList<Paymethod> paymethodList = new ArrayList<Paymethod>();
	/**
	 * Shares the live-list behaviour of paymethodList: the getter returns this same object, and a
	 * setter call with null replaces the empty default.
	 */
	private ArrayList<CalculationItem> calculationTable = new ArrayList<CalculationItem>();
	/**
	 * Stays null until setE7linePoint is called, so readers must check for null.
	 */
	private E7linePoint e7linePoint = null;

	/**
	 * @return the cartType
	 */
	@Override
	public WhichCar getCartType() {
		return cartType;
	}

	/**
	 * @param cartType
	 *            the cartType to set
	 */
	@Override
	public void setCartType(WhichCar cartType) {
		this.cartType = cartType;
	}

	/**
	 * @return the deliveryCode
	 */
	@Override
	public DeliveryCode getDeliveryCode() {
		return deliveryCode;
	}

	/**
	 * @param deliveryCode
	 *            the deliveryCode to set
	 */
	@Override
	public void setDeliveryCode(DeliveryCode deliveryCode) {
		this.deliveryCode = deliveryCode;
	}

	/**
	 * @return the paymethodList
	 */
	@Override
	public ArrayList<Paymethod> getPaymethodList() {
		return paymethodList;
	}

	/**
	 * @param paymethodList
	 *            the paymethodList to set
	 */
	@Override
	public void setPaymethodList(ArrayList<Paymethod> paymethodList) {
		this.paymethodList = paymethodList;
	}

	/**
	 * @return the calculationTable
	 */
	@Override
	public ArrayList<CalculationItem> getCalculationTable() {
		return calculationTable;
	}

	/**
	 * @param calculationTable
	 *            the calculationTable to set
	 */
	@Override
	public void setCalculationTable(ArrayList<CalculationItem> calculationTable) {
		this.calculationTable = calculationTable;
	}

	/**
	 * @return the E7linePoint
	 */
	@Override
	public E7linePoint getE7linePoint() {
		return e7linePoint;
	}

	@Override
	public void setE7linePoint(E7linePoint e7linePoint) {
		this.e7linePoint = e7linePoint;
	}

}
