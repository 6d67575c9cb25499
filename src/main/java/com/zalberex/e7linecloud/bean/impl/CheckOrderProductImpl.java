/*
 * Names one product of an order by product ID, spec ID and category, with its quantity held as the
 * string num; the accessors store and return values unchanged.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.CheckOrderProduct;

public class CheckOrderProductImpl implements CheckOrderProduct {
    private String productID;
    /**
     * A string rather than a number, so nothing here checks that it is numeric or positive; "2" is
     * kept as the text "2".
     */
    private String num;
    private String specID;
    private String category;

    public CheckOrderProductImpl() {
    }

    @Override
    public String getProductID() {
        return productID;
    }

    @Override
    public void setProductID(String productID) {
        this.productID = productID;
    }

    @Override
    public String getNum() {
        return num;
    }

    @Override
    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public String getSpecID() {
        return specID;
    }

    @Override
    public void setSpecID(String specID) {
        this.specID = specID;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }
}
