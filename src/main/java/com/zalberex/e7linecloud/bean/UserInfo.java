/*
 * Holds a member's full profile: account, a password with its check copy, real name, sex,
 * organization and department, floor, address, phones, email, e-paper choice and area. It also
 * holds the Department options list. Every single value is a String, so a choice such as the
 * e-paper one arrives as text the caller must interpret.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface UserInfo extends Serializable {
    public void setMemberNo(String memberno);
	public void setUserAccount(String useraccount);
    public void setUserPassword(String userpassword);
    /**
     * The check password is held apart from the password; the interface does not compare them, so
     * a caller that needs them equal must check this itself.
     */
    public void setChkPassword(String chkpass);
    public void setRealName(String realname);
    public void setUserSex(String sex);
    public void setOrgID(String orgid);
	public void setOrganizationName(String orgname);
	public void setDepartmentID(String deptid);
	public void setFloorID(String floorid);
	public void setUserAddress(String address);
	public void setContactPhone(String phoneno);
	public void setMobile(String mobile);
	public void setUserEMail(String email);
	public void setIfReceiveEPaper(String isreceiveEpaper);
	public void setAipArea(String aipArea);
    public void setNetworkPhone(String phoneno);
	/**
	 * The department options sit beside the chosen department ID; nothing here checks that the ID
	 * is in the list.
	 */
	public void setDepartmentList(ArrayList<Department> departmentList);
	
    public String getMemberNo();
	public String getUserAccount();
    public String getUserPassword();
    public String getChkPassword();
    public String getRealName();
    public String getUserSex();
    public String getOrgID();
	public String getOrganizationName();
	public String getDepartmentID();
	public String getFloorID();
	public String getUserAddress();
	public String getContactPhone();
	public String getMobile();
	public String getUserEMail();
	public String getIfReceiveEPaper();
	public String getAipArea();
	public String getNetworkPhone();
	public ArrayList<Department> getDepartmentList();

   
}
