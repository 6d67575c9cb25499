/*
 * Describes one payment method as a code string, a pMName string and an integer serialNo, each
 * with plain accessors.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Paymethod;

/**
 * 付款方式
 */
public class PaymethodImpl implements Paymethod {

    private String paymethod;
    private String pMName;

    /**
     * Starts at -1, so getSerialNo returns -1 until setSerialNo runs, and a stored 0 stays
     * distinguishable from the unset state.
     */
    private int serialNo=-1;

    @Override
    public String getPaymethod() {
        return paymethod;
    }

    @Override
    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    @Override
    public String getpMName() {
        return pMName;
    }

    @Override
    public void setpMName(String pMName) {
        this.pMName = pMName;
    }

    @Override
    public void setSerialNo (int serialNo){
        this.serialNo=serialNo;
    }

    @Override
    public int getSerialNo (){
        return serialNo;
    }

}
