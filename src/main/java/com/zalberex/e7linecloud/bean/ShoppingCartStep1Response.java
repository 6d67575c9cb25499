/*
 * Holds the first cart step's result: a success flag with an error message, the cart type and
 * delivery code as Strings, the products, and a table of CalculationItem rows.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoppingCartStep1Response extends Serializable{
	public void setSuccess(boolean success);
	public void setCartType(String cartType);
	public void setDeliveryCode(String deliveryCode);
	public void setErrorMessage(String errorMessage);
	public void setProducts(ArrayList<Product> products);
	public void setCalculationTable(ArrayList<CalculationItem> calculationTable);
	
	public boolean isSuccess();
	public String getCartType();
	public String getDeliveryCode();
	public String getErrorMessage();
	public ArrayList<Product> getProducts();
	public ArrayList<CalculationItem> getCalculationTable();
}
