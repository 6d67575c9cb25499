/*
 * Holds the short form of a store promotion as strings, with plain accessors: ID, icon path,
 * title, store name, address, a short description and a distance. promotionID is also a field of
 * StoreDiscountDetailImpl.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.StoreDiscount;

/**
 * One store of the storeDiscountList array (ExclusiveEventHome).
 */
public class StoreDiscountImpl implements StoreDiscount {
    private String promotionID;
    private String iconPath;
    private String title;
    private String storeName;
    private String address;
    private String smallDesc;
    /**
     * A string as received, so its unit and formatting are whatever the source supplies; nothing
     * here computes or converts it.
     */
    private String distance;

    public StoreDiscountImpl() {
    }

    @Override
    public String getPromotionID() {
        return promotionID;
    }

    @Override
    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    /**
     * Named geticonPath with a lower-case i, unlike setIconPath; both use the iconPath field.
     */
    @Override
    public String geticonPath() {
        return iconPath;
    }

    @Override
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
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
    public String getStoreName() {
        return storeName;
    }

    @Override
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getSmallDesc() {
        return smallDesc;
    }

    @Override
    public void setSmallDesc(String smallDesc) {
        this.smallDesc = smallDesc;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public void setDistance(String distance) {
        this.distance = distance;
    }
}
