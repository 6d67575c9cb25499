/*
 * Holds a member's server key, real name, password and member number as Strings in one
 * Serializable bean.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface User extends Serializable{
	public String getServerKey();
    public void setServerKey(String serverKey);
	public String getRealName();
    public void setRealName(String realName);
	public String getUserPassword();
	public void setUserPassword(String userPassword);
	public String getMemberNo();
    public void setMemberNo(String memberNo);
}
