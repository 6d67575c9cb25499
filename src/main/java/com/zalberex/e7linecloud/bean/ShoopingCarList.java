/*
 * Holds the carts as an ArrayList of Car beans, with a total quantity kept as a String.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoopingCarList extends Serializable{

	/*
	 * 購物車清單類的解析
	 */
	public ArrayList<Car> getCartList();
	public void setCartList(ArrayList<Car> cartList);
	public void setCartTotalQty(String cartTotalQty);
	public String getCartTotalQty();
}
