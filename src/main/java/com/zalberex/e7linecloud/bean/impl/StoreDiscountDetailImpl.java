/*
 * Holds every field of one store promotion as strings behind plain accessors: ID, icon path,
 * title, store name, address, phone, two descriptions and a member name. Compared with
 * StoreDiscountImpl it adds phone, bigDesc and memberName and has no distance field.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.StoreDiscountDetail;

/**
 * A store promotion in full (ExclusiveEventDetail).
 */
public class StoreDiscountDetailImpl implements StoreDiscountDetail {
    private String promotionID;
    private String iconPath;
    private String title;
    private String storeName;
    private String address;
    private String phone;
    /**
     * smallDesc and bigDesc are independent strings; neither is derived from the other, so each
     * must be set on its own.
     */
    private String smallDesc;
    private String bigDesc;
    private String memberName;

    public StoreDiscountDetailImpl() {
    }

    @Override
    public String getPromotionID() {
        return promotionID;
    }

    @Override
    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    @Override
    public String getIconPath() {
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
    public String getPhone() {
        return phone;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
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
    public String getBigDesc() {
        return bigDesc;
    }

    @Override
    public void setBigDesc(String bigDesc) {
        this.bigDesc = bigDesc;
    }

    /**
     * The getter is spelled getmemberName with a lower-case m while the setter is setMemberName;
     * both use the memberName field, and callers must use the names as they stand.
     */
    @Override
    public String getmemberName() {
        return memberName;
    }

    @Override
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
