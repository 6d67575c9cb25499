/*
 * Groups the Paymethod entries for one cart type. The list is created empty at construction, so it
 * can be filled through getPaymethodList.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.PayType;
import com.zalberex.e7linecloud.bean.Paymethod;

import java.util.ArrayList;

public class PayTypeImpl implements PayType {
    private String cartType;
    private ArrayList<Paymethod> paymethodList;


    public PayTypeImpl() {
        this.paymethodList = new ArrayList<Paymethod>();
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
    public ArrayList<Paymethod> getPaymethodList() {
        return paymethodList;
    }

    @Override
    public void setPaymethodList(ArrayList<Paymethod> paymethodList) {
        // Replaces the list reference outright without copying; passing null makes
        // getPaymethodList return null.
        this.paymethodList = paymethodList;
    }

}
