/*
 * Records one entry of a point history: transType, transDate, a description, transPts and
 * numberOfTrans, all kept as strings with plain accessors. Nothing here parses the date or the
 * point values, so their format is whatever the caller supplied.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.PointHistory;

public class PointHistoryImpl implements PointHistory {

    private String transType;
    private String transDate;
    private String transactionDescription;
    /**
     * Stored as text, with no parsing or sign handling here whatever transType holds; callers must
     * convert it before doing any arithmetic.
     */
    private String transPts;
    private String numberOfTrans;


    @Override
    public String getTransDate() {
        return transDate;
    }

    @Override
    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    @Override
    public String getTransactionDescription() {
        return transactionDescription;
    }

    @Override
    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    @Override
    public String getTransPts() {
        return transPts;
    }

    @Override
    public void setTransPts(String transPts) {
        this.transPts = transPts;
    }

    @Override
    public String getNumberOfTrans() {
        return numberOfTrans;
    }

    @Override
    public void setNumberOfTrans(String numberOfTrans) {
        this.numberOfTrans = numberOfTrans;
    }

    @Override
    public void setTransType(String transType) {
        this.transType = transType;
    }

    @Override
    public String getTransType() {
        return transType;
    }
}
