/*
 * Serializable contract for search results in one category: the category, a category sum string
 * and the list of Goods.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface SearchGoods  extends Serializable {
	public String getCategory();
	public void setCategory(String category);
	public String getCategorySum();
	public void setCategorySum(String categorySum);
	public ArrayList<Goods> getProductList();
	public void setProductList(ArrayList<Goods> goods);

}
