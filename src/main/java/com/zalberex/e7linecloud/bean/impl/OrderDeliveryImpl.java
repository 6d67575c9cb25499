/*
 * Holds one delivered item of an order: its ID, title, price, quantity, spec and image, plus
 * delivery type, text and info and a newer info text with a URL. Each getter returns its field as
 * set. No constructor is declared, so only Java's default no-argument one exists and every field
 * starts null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.OrderDelivery;

/**
 * One row of the OrderDelivery response, as Json.stringToVos makes it for OrderDeliveryActivity.
 */
public class OrderDeliveryImpl implements OrderDelivery {
    private String itemId;
    private String title;
    /**
     * Price and quantity are strings, so any formatting such as a thousands separator or currency
     * sign is kept, and nothing here does arithmetic on them.
     */
    private String price;
    private String qty;
    private String specTitle;
    private String image;
    /**
     * Kept as raw text next to its display text deliveryText; this class does not derive one from
     * the other.
     */
    private String deliveryType;
    private String deliveryText;
    private String deliveryInfo;
    /**
     * deliveryNewInfo and deliveryNewURL are fields separate from deliveryInfo and are not checked
     * against each other, so either may be null while the other is set.
     */
    private String deliveryNewInfo;
    private String deliveryNewURL;

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(String itemId) {
        this.itemId = itemId;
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
    public String getPrice() {
        return price;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getQty() {
        return qty;
    }

    @Override
    public void setQty(String qty) {
        this.qty = qty;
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
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getDeliveryType() {
        return deliveryType;
    }

    @Override
    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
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
    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    @Override
    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    @Override
    public String getDeliveryNewInfo() {
        return deliveryNewInfo;
    }

    @Override
    public void setDeliveryNewInfo(String deliveryNewInfo) {
        this.deliveryNewInfo = deliveryNewInfo;
    }

    @Override
    public String getDeliveryNewURL() {
        return deliveryNewURL;
    }

    @Override
    public void setDeliveryNewURL(String deliveryNewURL) {
        this.deliveryNewURL = deliveryNewURL;
    }
}
