/*
 * Holds an e-ticket's supplier, code and URL strings. All three are null until their setters are
 * called, and no validation or formatting is applied.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.URLeTicket;

public class URLeTicketImpl implements URLeTicket {

    private String mSupplier = null;
    private String mCode = null;
    private String mUrl = null;

    @Override
    public void setSupplier(String supplier) {
        mSupplier = supplier;
    }

    @Override
    public String getSupplier() {
        return mSupplier;
    }

    @Override
    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }
}
