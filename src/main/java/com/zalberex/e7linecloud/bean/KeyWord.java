/*
 * Contract holding one keyword string. It does not extend Serializable.
 */
package com.zalberex.e7linecloud.bean;

public interface KeyWord {
	
	public void setKeyWord(String keyWord);
	public String getKeyWord();

}
