/*
 * Groups a list of Order objects under one cart type; the list is created empty at construction
 * and can be replaced through setOrderList.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;

import java.util.ArrayList;

public class OrderRecordListImpl implements OrderRecordList{
    private String cartType;
    private ArrayList<Order> orderList;


    /**
     * Creating the list here lets callers add orders through getOrderList right away; passing null
     * to setOrderList undoes that.
     */
    public OrderRecordListImpl() {
        this.orderList = new ArrayList<Order>();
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
    public ArrayList<Order> getOrderList() {
        return orderList;
    }

    @Override
    public void setOrderList(ArrayList<Order> orderList) {
        this.orderList = orderList;
    }


    @Override
    public String toString() {
        return "OrderRecordListImpl{" +
                "cartType='" + cartType + '\'' +
                ", orderList=" + orderList +
                '}';
    }
}
