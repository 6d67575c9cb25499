/*
 * Serializable contract that pairs an address title with an address type, both held as plain
 * strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface AddressType extends Serializable {
	public String getAddressTitle();
	public void setAddressTitle(String addressTitle);
	public String getAddressType();
	public void setAddressType(String addressType);
}
