/*
 * Holder implementing InvoiceType for an ID and a title, both strings stored and returned exactly
 * as given by the setters, with no parsing, defaults or checks, so both start as null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.InvoiceType;

public class InvoiceTypeImpl implements InvoiceType{

    private String invoiceTypeID;		// 发票ID(string)
    private String invoiceTypeTitle;	// 发票Title(string)

    @Override
    public String getInvoiceTypeID() {
        return invoiceTypeID;
    }

    @Override
    public void setInvoiceTypeID(String invoiceTypeID) {
        this.invoiceTypeID = invoiceTypeID;
    }

    @Override
    public String getInvoiceTypeTitle() {
        return invoiceTypeTitle;
    }

    @Override
    public void setInvoiceTypeTitle(String invoiceTypeTitle) {
        this.invoiceTypeTitle = invoiceTypeTitle;
    }
}
