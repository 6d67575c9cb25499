/*
 * Wraps the StoreDiscount entries in one Serializable object, so the whole list is handled as a
 * single result.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface StoreDiscountList extends Serializable{
	public ArrayList<StoreDiscount> getStoreDiscountList();
	public void setStoreDiscountList(ArrayList<StoreDiscount> storeDiscountList);
}
