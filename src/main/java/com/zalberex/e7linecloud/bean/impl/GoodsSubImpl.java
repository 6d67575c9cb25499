/*
 * Holder implementing GoodsSub for a sub-category ID and name; the fields are package-private, so
 * classes in this package can also read or write them directly, bypassing the setters.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.GoodsSub;

public class GoodsSubImpl implements GoodsSub {
    String subCategoryID; // 子类ID（string）
    String subCategoryName; // 子类名称（string）
    
    @Override
    public String getSubCategoryID() {
        return subCategoryID;
    }
    
    @Override
    public void setSubCategoryID(String subCategoryID) {
        this.subCategoryID = subCategoryID;
    }
    
    @Override
    public String getSubCategoryName() {
        return subCategoryName;
    }
    
    @Override
    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
