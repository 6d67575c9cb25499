/*
 * Holds one line of an order detail: quantity, ISBN, title, spec title and amount, all as strings.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.OrderDetailItem;

/**
 * One line of an order detail, filled by hand in OrderModelImpl.loadOrderPrint.
 */
public class OrderDetailItemImp implements OrderDetailItem {
    private String qty;
    /**
     * Kept as a string, so leading zeros and hyphens in the number are preserved.
     */
    private String isbn;
    private String title;
    private String specTitle;
    /**
     * A string like the rest, stored unchanged; this class does not compute it from qty.
     */
    private String amount;

    public OrderDetailItemImp() {
    }

    /**
     * getQTY/setQTY and getISBN/setISBN read and write the lower-case fields qty and isbn.
     */
    @Override
    public String getQTY() {
        return qty;
    }

    @Override
    public void setQTY(String qty) {
        this.qty = qty;
    }

    @Override
    public String getISBN() {
        return isbn;
    }

    @Override
    public void setISBN(String isbn) {
        this.isbn = isbn;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSpecTitle() {
        return specTitle;
    }

    @Override
    public void setSpecTitle(String specTitle) {
        this.specTitle = specTitle;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
