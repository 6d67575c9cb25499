/*
 * Holds the first cart step's response: cart type, delivery code, a calculation table, products, a
 * success flag and an error message. Strings start as "", success as false and both lists empty,
 * so a fresh instance reads as an empty, unsuccessful response. The list setters copy the given
 * items into lists this object owns, so later changes to the caller's list do not show here.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoppingCartStep1Response;

import java.util.ArrayList;

public class ShoppingCartStep1ResponseImp implements ShoppingCartStep1Response {
	private String cartType = "";

	private String deliveryCode = "";
	private ArrayList<CalculationItem> calculationTable = new ArrayList<CalculationItem>();
	private ArrayList<Product> products = new ArrayList<Product>();
	private boolean success = false;
	private String errorMessage = "";

	@Override
	public String getCartType() {
		return cartType;
	}

	@Override
	public void setCartType(final String cartType) {
		this.cartType = cartType;
	}

	@Override
	public String getDeliveryCode() {
		return deliveryCode;
	}

	@Override
	public void setDeliveryCode(final String deliveryCode) {
		this.deliveryCode = deliveryCode;
	}

	@Override
	public ArrayList<CalculationItem> getCalculationTable() {
		return calculationTable;
	}

	@Override
	public void setCalculationTable(final ArrayList<CalculationItem> list) {
		// Clearing first makes each call a full replacement, and a null argument leaves the table
		// empty; e.g. two items stored, then setCalculationTable(null), gives size 0.
		if(calculationTable.size()>0){
			calculationTable.clear();
		}
		if(list!=null){
			calculationTable.addAll(list);
		}
	}

	@Override
	public ArrayList<Product> getProducts() {
		return products;
	}

	@Override
	public void setProducts(final ArrayList<Product> list) {
		if(products.size()>0){
			products.clear();
		}
		if(list!=null){
			products.addAll(list);
		}
	}

	@Override
	public boolean isSuccess() {
		return success;
	}

	@Override
	public void setSuccess(final boolean success) {
		this.success = success;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public void setErrorMessage(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
