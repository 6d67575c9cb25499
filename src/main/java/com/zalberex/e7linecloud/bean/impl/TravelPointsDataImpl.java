/*
 * Stores one travel-points history entry (description, issue date, transaction type and amount)
 * behind the TravelPointsData getters and setters, and renders all four values into one readable
 * line through toStringData.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.TravelPointsData;

/**
 * One row of the travel points "Data" array; the fields keep the PascalCase of that API, as
 * TravelPointDetailImpl does.
 */
public class TravelPointsDataImpl implements TravelPointsData {
    private String Description;
    private String IssueDate;
    private String TransType;
    /**
     * Amount is a boxed Integer, so an entry whose amount was never set keeps null rather than 0,
     * and callers must check before unboxing.
     */
    private Integer Amount;

    public TravelPointsDataImpl() {
    }

    @Override
    public String getDescription() {
        return Description;
    }

    @Override
    public void setDescription(String Description) {
        this.Description = Description;
    }

    @Override
    public String getIssueDate() {
        return IssueDate;
    }

    @Override
    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }

    @Override
    public String getTransType() {
        return TransType;
    }

    @Override
    public void setTransType(String TransType) {
        this.TransType = TransType;
    }

    @Override
    public Integer getAmount() {
        return Amount;
    }

    @Override
    public void setAmount(Integer Amount) {
        this.Amount = Amount;
    }

    @Override
    public String toStringData() {
        // Each string is wrapped in single quotes and Amount is not, so a missing description
        // prints as 'null' while a missing amount prints as bare null.
        return "TravelPointsDataImpl{" +
                "Description='" + Description + '\'' +
                ", IssueDate='" + IssueDate + '\'' +
                ", TransType='" + TransType + '\'' +
                ", Amount=" + Amount +
                '}';
    }
}
