/*
 * One weekly list entry as Strings: product ID, category and category ID, an action with its data,
 * and a small photo.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface WeekList extends Serializable{
	public String getProductID();
    public String getCategory();
    public String getAction();
    public String getActiondata();
    public String getCategoryID();
    public String getSmallPhoto();
    
    public void setProductID(String filed);
    public void setCategory(String filed);
    public void setAction(String filed);
    public void setActiondata(String filed);
    public void setCategoryID(String filed);
    public void setSmallPhoto(String filed);
}
