/*
 * A spec option with an ID, a title and a mode, all held as Strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Spec extends Serializable{
	public String getSpecID();
    public String getSpecTitle();
    public String getMode();
    
    public void setSpecID(String filed);
    public void setSpecTitle(String filed);
    public void setMode(String filed);
}
