/*
 * Pairs a SupperMarketType value with its display text, both plain fields that are null until set.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.tools.SupperMarketType;

/**
 * One convenience-store chain of storeTypeList, filled by hand in ShoopingModelImpl.
 */
public class StoreTypeImp implements StoreType {
    private SupperMarketType storeType;
    /**
     * The text is set on its own and never derived from storeType, so the two stay consistent only
     * if the caller sets them together.
     */
    private String text;

    public StoreTypeImp() {
    }

    @Override
    public SupperMarketType getStoreType() {
        return storeType;
    }

    @Override
    public void setStoreType(SupperMarketType storeType) {
        this.storeType = storeType;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }
}
