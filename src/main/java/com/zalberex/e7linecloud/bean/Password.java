/*
 * Serializable contract for a password change that carries the getOddPassWord value, the new
 * password, a chkPassWord value, the member number and a verification code, all as strings.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface Password extends Serializable{
	
	public String getOddPassWord();
	
	public void setOddPassWord(String oddPassWord);
	
	public String getNewPassWord();
	
	public void setNewPassWord(String NewPassWord);
	
	public String getChkPassWord();
	
	public void setChkPassWord(String chkPassWord);
	
	public String getMemberNo();
	
	public void setMemberNo(String memberNo);
	
	public String getVerificationCode();
	
	public void setVerificationCode(String verificationCode);

}
