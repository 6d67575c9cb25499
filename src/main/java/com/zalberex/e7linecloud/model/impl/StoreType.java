/*
 * Serializable interface pairing a SupperMarketType with a text string, each exposed through a
 * getter and setter.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.tools.SupperMarketType;

import java.io.Serializable;

public interface StoreType extends Serializable {
    public SupperMarketType getStoreType();

    public void setStoreType(SupperMarketType storeType);

    public String getText();

    public void setText(String text);
}
