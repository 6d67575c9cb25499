/*
 * Contract for an invoice outcome: a success flag, a message and an image string.
 */
package com.zalberex.e7linecloud.bean;

public interface OrderDetailInvoiceInfo {
	/**
	 * The flag is written through setIsSuccess and read back through getSuccess.
	 */
	public void setIsSuccess(boolean isSuccess);
	public boolean getSuccess();
	
	public void setMessage(String message);
	public String getMessage();
	
	public void setImg(String img);
	public String getImg();
	
}
