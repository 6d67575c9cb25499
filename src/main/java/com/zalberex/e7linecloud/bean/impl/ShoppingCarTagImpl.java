/*
 * Holds a tag's ID and title, with a status int that records whether the tag is selected.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.ShoppingCarTag;

/**
 * A selectable tag of the cart dialog; status 0 is unselected, 1 selected.
 */
public class ShoppingCarTagImpl implements ShoppingCarTag {
    private String tagID;
    private String tagTitle;
    /**
     * An int field, so a new tag starts at 0, the unselected state; setStatus takes any int and
     * does not limit it to 0 or 1.
     */
    private int status;

    public ShoppingCarTagImpl() {
    }

    @Override
    public String getTagID() {
        return tagID;
    }

    @Override
    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    @Override
    public String getTagTitle() {
        return tagTitle;
    }

    @Override
    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }
}
