/*
 * Holds the detail of one order as a mutable bean implementing OrderDetail: receiver contact data,
 * order number, amounts, creation date, optional invoice info and the list of line items. Every
 * field starts null, and each setter stores its argument as given, so callers can fill the object
 * field by field in any order and read it back through the matching getters. Amounts and dates are
 * kept as strings; nothing here parses, validates or recomputes them.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.OrderDetail;
import com.zalberex.e7linecloud.bean.OrderDetailInvoiceInfo;
import com.zalberex.e7linecloud.bean.OrderDetailItem;

import java.util.ArrayList;

public class OrderDetailImp implements OrderDetail {

    /**
     * All fields start null, so a getter returns null for any value whose setter was never called.
     */
    private String receiverName = null;
    private String receiverPhone = null;
    private String receiverAddress = null;
    private String invoiceNo = null;
    private String memo = null;
    private String orderNo = null;
    private String totalListAmount = null; //原總價
    private String totalShippingFee = null; //運費
    private String discountAmount = null; //折扣
    /**
     * No arithmetic ties this value to totalListAmount, totalShippingFee or discountAmount; each
     * of the four is stored exactly as set.
     */
    private String finalAmount = null; //實付總額
    private String createDate = null;
    /**
     * Only a reference to a separate OrderDetailInvoiceInfo object is kept here.
     */
    private OrderDetailInvoiceInfo invoiceInfo = null;

    /**
     * Stays null until setItemList runs, unlike the beans in this package whose constructors
     * create an empty list, so callers must check for null before iterating.
     */
    private ArrayList<OrderDetailItem> itemList = null;

    @Override
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    @Override
    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    @Override
    public String getReceiverPhone() {
        return receiverPhone;
    }

    @Override
    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    @Override
    public String getReceiverAddress() {
        return receiverAddress;
    }

    @Override
    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    @Override
    public String getInvoiceNo() {
        return invoiceNo;
    }


    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }


    @Override
    public void setTotalListAmount(String totalListAmount) {
        this.totalListAmount = totalListAmount;
    }

    @Override
    public String getTotalListAmount() {
        return totalListAmount;
    }


    @Override
    public void setTotalShippingFee(String totalShippingFee) {
        this.totalShippingFee = totalShippingFee;
    }

    @Override
    public String getTotalShippingFee() {
        return totalShippingFee;
    }



    @Override
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    @Override
    public String getDiscountAmount() {
        return discountAmount;
    }


    @Override
    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    @Override
    public String getFinalAmount() {
        return finalAmount;
    }

    @Override
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String getCreateDate() {
        return createDate;
    }


    @Override
    public void setInvoiceInfo(OrderDetailInvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    @Override
    public OrderDetailInvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }



    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getItemList.
     */
    @Override
    public void setItemList(ArrayList<OrderDetailItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public ArrayList<OrderDetailItem> getItemList() {
        return itemList;
    }
}
