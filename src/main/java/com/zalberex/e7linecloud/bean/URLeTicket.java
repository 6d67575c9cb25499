/*
 * Holds a code, a URL and a supplier, each a String; it does not extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

public interface URLeTicket {
	public void setCode(String code);
	public void setUrl(String url);
	public void setSupplier(String supplier);
	public String getCode();
	public String getUrl();
	public String getSupplier();
}
