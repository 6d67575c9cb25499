package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.DeliveryMethod;
import com.zalberex.e7linecloud.tools.DeliveryCode;

import java.io.Serializable;

/**
 * Serializable itself, because GoodsImpl keeps these in its list. The field names are the keys
 * that GoodsImpl(String) reads back: code and text.
 */
public class DeliveryMethodImpl implements DeliveryMethod, Serializable {
    private String code;
    private String text;

    public DeliveryMethodImpl() {
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Derived from the code on each call, so it is not a field; a null code throws.
     */
    @Override
    public DeliveryCode getDeliveryCode() {
        return DeliveryCode.instance(code);
    }
}
