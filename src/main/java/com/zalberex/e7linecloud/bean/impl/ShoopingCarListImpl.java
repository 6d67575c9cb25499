/*
 * Holds a cart summary: a total quantity string and a list of Car entries that starts empty;
 * setCartList keeps the caller's list, and the quantity is never computed from it.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Car;
import com.zalberex.e7linecloud.bean.ShoopingCarList;

import java.util.ArrayList;

public class ShoopingCarListImpl implements ShoopingCarList {

	private String cartTotalQty;
	
	private ArrayList<Car> cartList = new ArrayList<Car>();

	@Override
	public String getCartTotalQty() {
		return cartTotalQty;
	}
	@Override
	public void setCartTotalQty(String cartTotalQty) {
		this.cartTotalQty = cartTotalQty;
	}
	
	@Override
	public ArrayList<Car> getCartList() {
		return cartList;
	}
	@Override
	public void setCartList(ArrayList<Car> cartList) {
		this.cartList = cartList;
	}
}
