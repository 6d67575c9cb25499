/*
 * Represents one order in an order listing as a mutable bean implementing Order, with identifiers,
 * state, payment fields, totals, delivery text and a product list. It can be built empty and
 * filled through setters, or built with only the order number, final total and print value through
 * the three-argument constructor. Every value except the product list is a string and is returned
 * exactly as stored. toString joins the fields into a single readable line.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.Product;

import java.util.ArrayList;

public class OrderImpl implements Order {

    private String cartType;
    private String orderType;
    private String orderNo;
    private String orderID;
    private String createDate;
    private String orderState;
    private String payName;
    private String paymethod;
    private String ifCompletePayment;
    private String orderPrint;
    /**
     * Kept as text as received; no method here adds up product prices to produce it.
     */
    private String totalFinalPrice; //總計
    private String discountPoint; //折扣
    /**
     * Null until setProductList is called, because neither constructor creates a list, so check
     * for null before iterating.
     */
    private ArrayList<Product> productList;

    private String deliveryStatus;
    private String deliveryText;
    private String discountText;
    private String itemCount;
    private String firstItemImage;

    /**
     * This is a separate field from deliveryText; setting either one leaves the other unchanged,
     * so callers must read whichever one was filled.
     */
    private String deliverText;
    /**
     * Stored as a string rather than a boolean, and no method here interprets its value.
     */
    private String ifDeliver;
    private String shipType;

    /**
     * Leaves every field null; callers fill the order through the setters.
     */
    public OrderImpl() {
    }

    /**
     * Sets only these three fields; all the others, productList included, stay null, so for
     * example getCreateDate on an order built this way returns null.
     */
    public OrderImpl(String orderNo, String totalFinalPrice, String orderPrint) {
        this.orderNo = orderNo;
        this.totalFinalPrice = totalFinalPrice;
        this.orderPrint = orderPrint;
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
    public String getOrderType() {
        return orderType;
    }

    @Override
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public String getOrderID() {
        return orderID;
    }


    @Override
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }


    @Override
    public String getOrderNo() {
        return orderNo;
    }


    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    @Override
    public String getCreateDate() {
        return createDate;
    }


    @Override
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    @Override
    public String getOrderState() {
        return orderState;
    }


    @Override
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }


    @Override
    public String getPayName() {
        return payName;
    }


    @Override
    public void setPayName(String payName) {
        this.payName = payName;
    }


    @Override
    public String getPaymethod() {
        return paymethod;
    }


    @Override
    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }


    @Override
    public String getIfCompletePayment() {
        return ifCompletePayment;
    }


    @Override
    public void setIfCompletePayment(String ifCompletePayment) {
        this.ifCompletePayment = ifCompletePayment;
    }


    @Override
    public String getOrderPrint() {
        return orderPrint;
    }


    @Override
    public void setOrderPrint(String orderPrint) {
        this.orderPrint = orderPrint;
    }


    @Override
    public String getTotalFinalPrice() {
        return totalFinalPrice;
    }


    @Override
    public void setTotalFinalPrice(String totalFinalPrice) {
        this.totalFinalPrice = totalFinalPrice;
    }


    @Override
    public String getDiscountPoint() {
        return discountPoint;
    }


    @Override
    public void setDiscountPoint(String discountPoint) {
        this.discountPoint = discountPoint;
    }


    @Override
    public ArrayList<Product> getProductList() {
        return productList;
    }


    /**
     * Keeps the caller's list, not a copy, so changes made to it after this call are visible
     * through getProductList.
     */
    @Override
    public void setProductList(ArrayList<Product> productList) {
        this.productList = productList;
    }


    @Override
    public String getDeliveryStatus() {
        return deliveryStatus;
    }


    @Override
    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }


    @Override
    public String getDeliveryText() {
        return deliveryText;
    }


    @Override
    public void setDeliveryText(String deliveryText) {
        this.deliveryText = deliveryText;
    }


    @Override
    public String getDiscountText() {
        return discountText;
    }


    @Override
    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }


    @Override
    public String getItemCount() {
        return itemCount;
    }


    /**
     * The count is a string like the rest, and nothing here checks it against the size of
     * productList.
     */
    @Override
    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }


    @Override
    public String getFirstItemImage() {
        return firstItemImage;
    }


    /**
     * Stored independently of productList; nothing derives it from the first product.
     */
    @Override
    public void setFirstItemImage(String firstItemImage) {
        this.firstItemImage = firstItemImage;
    }


    @Override
    public void setDeliverText(String deliverText) {
        this.deliverText = deliverText;
    }


    @Override
    public String getDeliverText() {
        return deliverText;
    }


    @Override
    public void setIfDeliver(String ifDeliver) {
        this.ifDeliver = ifDeliver;
    }


    @Override
    public String getIfDeliver() {
        return ifDeliver;
    }


    @Override
    public void setShipType(String shipType) {
        this.shipType = shipType;
    }


    @Override
    public String getShipType() {
        return shipType;
    }


    /**
     * Each string field is wrapped in single quotes, so a null field prints as 'null'. productList
     * is appended without quotes through the list's own toString, which in turn formats each
     * Product; a null list prints as null.
     */
    @Override
    public String toString() {
        return "OrderImpl{" +
                "cartType='" + cartType + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderID='" + orderID + '\'' +
                ", createDate='" + createDate + '\'' +
                ", orderState='" + orderState + '\'' +
                ", payName='" + payName + '\'' +
                ", paymethod='" + paymethod + '\'' +
                ", ifCompletePayment='" + ifCompletePayment + '\'' +
                ", orderPrint='" + orderPrint + '\'' +
                ", totalFinalPrice='" + totalFinalPrice + '\'' +
                ", discountPoint='" + discountPoint + '\'' +
                ", productList=" + productList +
                ", deliveryStatus='" + deliveryStatus + '\'' +
                ", deliveryText='" + deliveryText + '\'' +
                ", discountText='" + discountText + '\'' +
                ", itemCount='" + itemCount + '\'' +
                ", firstItemImage='" + firstItemImage + '\'' +
                ", deliverText='" + deliverText + '\'' +
                ", ifDeliver='" + ifDeliver + '\'' +
                '}';
    }
}
