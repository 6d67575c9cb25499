/*
 * Serializable contract that pairs a sub-category ID with its sub-category name, both strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface GoodsSub extends Serializable {
	public String getSubCategoryID();
	public void setSubCategoryID(String subCategoryID);
	public String getSubCategoryName();
	public void setSubCategoryName(String subCategoryName);
}
