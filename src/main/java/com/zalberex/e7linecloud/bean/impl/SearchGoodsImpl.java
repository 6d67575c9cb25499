/*
 * Groups a list of Goods under a category string together with a categorySum string; the list is
 * created empty at construction and can be replaced through setProductList.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.SearchGoods;

import java.util.ArrayList;

public class SearchGoodsImpl implements SearchGoods {
    /**
     * Stored as given; nothing here keeps it in step with the size of productList.
     */
    private String categorySum;
    private String category;
    private ArrayList<Goods> productList;

    public SearchGoodsImpl() {
        this.productList = new ArrayList<Goods>();
    }


    @Override
    public String getCategorySum() {
        return categorySum;
    }

    @Override
    public void setCategorySum(String categorySum) {
        this.categorySum = categorySum;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public ArrayList<Goods> getProductList() {
        return productList;
    }

    /**
     * Replaces the list reference without copying; passing null makes getProductList return null.
     */
    @Override
    public void setProductList(ArrayList<Goods> productList) {
        this.productList = productList;
    }

}
