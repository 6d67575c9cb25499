/*
 * Serializable contract for an invoice type's title and ID, both strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface InvoiceType extends Serializable{
	public String getInvoiceTypeTitle();
	public String getInvoiceTypeID();
	public void setInvoiceTypeTitle(String title);
	public void setInvoiceTypeID(String id);
}
