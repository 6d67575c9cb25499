/*
 * Holds one store's display data: image URL, name, address, phone number, content text and
 * discount. All of it is kept as strings, with no parsing or checks.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.SpecialStore;

public class SpecialStoreImpl implements SpecialStore {
    private String storeImageUrl;
    private String storeName;
    private String storeAddress;
    private String storePhoneNum;
    private String storeContent;
    /**
     * Backs getDiscount and setDiscount, whose names differ from this field, so a rename must keep
     * those two methods pointing here.
     */
    private String storeDiscount;

    /**
     * Returns the value stored by setStoreImageUrl. It is null until that setter has been called.
     */
    public String getStoreImgaeUrl() {
        return storeImageUrl;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhoneNum() {
        return storePhoneNum;
    }

    public void setStorePhoneNum(String storePhoneNum) {
        this.storePhoneNum = storePhoneNum;
    }

    public String getStoreContent() {
        return storeContent;
    }

    public void setStoreContent(String storeContent) {
        this.storeContent = storeContent;
    }

    /**
     * @return the discount
     */
    @Override
    public String getDiscount() {
        return storeDiscount;
    }

    /**
     * @param discount the discount to set
     */
    @Override
    public void setDiscount(String discount) {
        this.storeDiscount = discount;
    }
}
