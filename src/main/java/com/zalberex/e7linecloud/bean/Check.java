/*
 * Serializable contract that gathers an account's data: account name and password, personal and
 * contact fields, organization fields, a member number and a list of departments. Every scalar is
 * a String, including the value read by getIfNeedGSSO. Each department nests its own floors, so
 * the whole object graph is built from Serializable interfaces.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface Check extends Serializable{
	public String getPolicyArea();
	public void setPolicyArea(String policyArea);
	public String getUserAccount();
	public void setUserAccount(String userAccount);
	public String getUserPassword();
	public void setUserPassword(String userPassword);
	public String getRealName();
	public void setRealName(String realName);
	public String getUserSex();
	public void setUserSex(String userSex);
	public String getNetworkPhone();
	public void setNetworkPhone(String networkPhone);
	public String getContactPhone();
	public void setContactPhone(String contactPhone);
	public String getMobile();
	public void setMobile(String mobile);
	public String getAipArea();
	public void setAipArea(String aipArea);
	public String getUserEMail();
	public void setUserEMail(String userEMail);
	public String getOrganizationName();
	public void setOrganizationName(String organizationName);
	public String getOrgTEL();
	public void setOrgTEL(String orgTEL);
	public String getOrgID();
	public void setOrgID(String orgID);
	public String getMemberNo();
	public void setMemberNo(String memberNo);
	/**
	 * Each Department element holds its own ArrayList of Floor, which gives two levels of nesting
	 * under this object.
	 */
	public ArrayList<Department> getDepartmentList();
	public void setDepartmentList(ArrayList<Department> list);
	public String getIfNeedGSSO();
	public void setIfNeedGSSO(String ifNeedGSSO);
}
