/*
 * Holds an order's cart type, address, pay type, coupon code, point type and a list of products,
 * with plain accessors; only the product list starts non-null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.CheckOrder;
import com.zalberex.e7linecloud.bean.CheckOrderProduct;

import java.util.ArrayList;

/**
 * The confirmed order as PayTypeActivity passes it on (through Json.voToString) to the payment
 * screens.
 */
public class CheckOrderImpl implements CheckOrder {
    private String cartType;
    private String userAddress;
    private String payType;
    private String couponCode;
    private String pointType;
    /**
     * Begins empty so a new order can collect products through getProductList().add without
     * setting a list first; setProductList swaps in the caller's own list, and null there makes
     * getProductList return null.
     */
    private ArrayList<CheckOrderProduct> productList = new ArrayList<>();

    public CheckOrderImpl() {
    }

    @Override
    public String getCartType() {
        return cartType;
    }

    @Override
    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    @Override
    public String getUserAddress() {
        return userAddress;
    }

    @Override
    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String getCouponCode() {
        return couponCode;
    }

    @Override
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public String getPointType() {
        return pointType;
    }

    @Override
    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * Returns the stored list itself, so the caller's changes to it become part of the order that
     * is passed on.
     */
    @Override
    public ArrayList<CheckOrderProduct> getProductList() {
        return productList;
    }

    @Override
    public void setProductList(ArrayList<CheckOrderProduct> productList) {
        this.productList = productList;
    }
}
