/*
 * Carries invoice information for an order detail as three values, an image string, a message and
 * a success flag, each stored and returned unchanged.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.OrderDetailInvoiceInfo;

public class OrderDetailInvoiceInfoImp implements OrderDetailInvoiceInfo {

    private String img = null;
    private String message = null;
    /**
     * getSuccess returns false on a fresh object until setIsSuccess is called.
     */
    private boolean isSuccess = false;


    @Override
    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean getSuccess() {
        return isSuccess;
    }
}
