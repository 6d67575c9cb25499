/*
 * Carries one banner's image URL, action and action data as strings, set and read through plain
 * accessors with no checks, so any field may be null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Banners;

/**
 * One travel banner; action "out" opens actionData as a URL (TravelBannerImageLoader).
 */
public class BannersImpl implements Banners {
    /**
     * Stored as received; nothing here checks that it is a well-formed URL.
     */
    private String imageUrl;
    private String action;
    private String actionData;

    public BannersImpl() {
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
    public String getActionData() {
        return actionData;
    }

    @Override
    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    @Override
    public String toString() {
        // Lists all three fields, printing the text "null" for a field that was never set.
        return "BannersImpl{" +
                "imageUrl='" + imageUrl + '\'' +
                ", action='" + action + '\'' +
                ", actionData='" + actionData + '\'' +
                '}';
    }
}
