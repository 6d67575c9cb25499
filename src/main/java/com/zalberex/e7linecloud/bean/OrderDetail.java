/*
 * Contract for the detail of one order: receiver name, phone and address, creation date, discount,
 * final, shipping and list amounts, a memo, invoice and order numbers, an invoice info object and
 * the line items. Amounts are strings. Neither this interface nor the OrderDetailInvoiceInfo and
 * OrderDetailItem types it holds extends Serializable.
 */
package com.zalberex.e7linecloud.bean;

import java.util.ArrayList;

public interface OrderDetail {
	public String getReceiverName();
	public void setReceiverName(String receiverName);
	
	public String getReceiverPhone();
	public void setReceiverPhone(String receiverPhone);
	
	public String getReceiverAddress();
	public void setReceiverAddress(String receiverAddress);
	
	public String getCreateDate();
	public void setCreateDate(String createDate);
	
	public String getDiscountAmount();
	public void setDiscountAmount(String discountAmount);
	
	public String getMemo();
	public void setMemo(String memo);
	
	public String getFinalAmount();
	public void setFinalAmount(String finalAmount);
	
	public String getInvoiceNo();
	public void setInvoiceNo(String invoiceNo);
	
	public String getOrderNo();
	public void setOrderNo(String orderNo);
	
	public String getTotalShippingFee();
	public void setTotalShippingFee(String totalShippingFee);
	
	public String getTotalListAmount();
	public void setTotalListAmount(String totalListAmount);
	
	public OrderDetailInvoiceInfo getInvoiceInfo();
	public void setInvoiceInfo(OrderDetailInvoiceInfo invoiceInfo);
	
	/**
	 * Each OrderDetailItem carries qty, ISBN, title, spec title and amount strings.
	 */
	public ArrayList<OrderDetailItem> getItemList();
	public void setItemList(ArrayList<OrderDetailItem> itemList);
}
