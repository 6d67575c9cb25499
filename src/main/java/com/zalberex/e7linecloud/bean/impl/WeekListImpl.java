/*
 * Holds one promotion tile: product and category ids, category text, an action keyword with its
 * actiondata argument, and a small photo reference, all plain strings that are stored and returned
 * unchanged.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.WeekList;

/**
 * One item of productList / BannerList; action is "search", "tab", "detail" or "out".
 */
public class WeekListImpl implements WeekList {
    private String productID;
    private String category;
    /**
     * Kept as free text; nothing here limits it to the listed keywords, so an unknown action is
     * stored like any other.
     */
    private String action;
    /**
     * actiondata is the argument for action, but the two are set separately and never checked
     * against each other, so any pairing is kept as given.
     */
    private String actiondata;
    private String categoryID;
    private String smallPhoto;

    public WeekListImpl() {
    }

    @Override
    public String getProductID() {
        return productID;
    }

    @Override
    public void setProductID(String productID) {
        this.productID = productID;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getActiondata() {
        return actiondata;
    }

    @Override
    public void setActiondata(String actiondata) {
        this.actiondata = actiondata;
    }

    @Override
    public String getCategoryID() {
        return categoryID;
    }

    @Override
    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    @Override
    public String getSmallPhoto() {
        return smallPhoto;
    }

    @Override
    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }
}
