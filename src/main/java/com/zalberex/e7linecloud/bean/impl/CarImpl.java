/*
 * Plain holder implementing Car that keeps three strings, categoryName, cartType and qty, each
 * with a getter and setter that read or replace the field directly with no checks, so nulls pass
 * through.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Car;

public class CarImpl implements Car{
    private String categoryName;
    private String cartType;
    private String qty;

    @Override
    public String getCartType() {
        return cartType;
    }

    @Override
    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String getQty() {
        return qty;
    }

    @Override
    public void setQty(String qty) {
        this.qty = qty;
    }
}
