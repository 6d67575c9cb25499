/*
 * Holds the fields of a registration check as strings, plus the user's department list and a flag
 * string, through plain accessors that do no checking or conversion. Only the department list has
 * a non-null start value; every other field stays null until its setter runs.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.Department;

import java.util.ArrayList;

/**
 * Registration check data. The department list starts empty, because RegUserInfoFragment
 * iterates it without a null check.
 */
public class CheckImpl implements Check {
    /**
     * All string fields keep whatever the caller sets, including null or "", with no trimming and
     * no format check on phone, mail or ID values.
     */
    private String policyArea;
    private String userAccount;
    private String userPassword;
    private String realName;
    private String userSex;
    private String networkPhone;
    private String contactPhone;
    private String mobile;
    private String aipArea;
    private String userEMail;
    private String organizationName;
    private String orgTEL;
    /**
     * orgID and memberNo are strings, so leading zeros in them are kept; no numeric parsing is
     * done here.
     */
    private String orgID;
    private String memberNo;
    /**
     * Starts as an empty list so a new object can be iterated at once; setDepartmentList replaces
     * the reference, and passing null there undoes that, so code that iterates the list must not
     * set null.
     */
    private ArrayList<Department> departmentList = new ArrayList<>();
    /**
     * Kept as a string like the rest, so whatever marks yes or no is compared by the reader and
     * not parsed here.
     */
    private String ifNeedGSSO;

    public CheckImpl() {
    }

    @Override
    public String getPolicyArea() {
        return policyArea;
    }

    @Override
    public void setPolicyArea(String policyArea) {
        this.policyArea = policyArea;
    }

    @Override
    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String getUserPassword() {
        return userPassword;
    }

    @Override
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public String getRealName() {
        return realName;
    }

    @Override
    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String getUserSex() {
        return userSex;
    }

    @Override
    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    @Override
    public String getNetworkPhone() {
        return networkPhone;
    }

    @Override
    public void setNetworkPhone(String networkPhone) {
        this.networkPhone = networkPhone;
    }

    @Override
    public String getContactPhone() {
        return contactPhone;
    }

    @Override
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getAipArea() {
        return aipArea;
    }

    @Override
    public void setAipArea(String aipArea) {
        this.aipArea = aipArea;
    }

    @Override
    public String getUserEMail() {
        return userEMail;
    }

    @Override
    public void setUserEMail(String userEMail) {
        this.userEMail = userEMail;
    }

    @Override
    public String getOrganizationName() {
        return organizationName;
    }

    @Override
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    @Override
    public String getOrgTEL() {
        return orgTEL;
    }

    @Override
    public void setOrgTEL(String orgTEL) {
        this.orgTEL = orgTEL;
    }

    @Override
    public String getOrgID() {
        return orgID;
    }

    @Override
    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    @Override
    public String getMemberNo() {
        return memberNo;
    }

    @Override
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    /**
     * Returns the live list, not a copy, so adding or removing departments through it changes this
     * object's state.
     */
    @Override
    public ArrayList<Department> getDepartmentList() {
        return departmentList;
    }

    /**
     * Stores the given reference itself, so later changes to the caller's list show through
     * getDepartmentList.
     */
    @Override
    public void setDepartmentList(ArrayList<Department> departmentList) {
        this.departmentList = departmentList;
    }

    @Override
    public String getIfNeedGSSO() {
        return ifNeedGSSO;
    }

    @Override
    public void setIfNeedGSSO(String ifNeedGSSO) {
        this.ifNeedGSSO = ifNeedGSSO;
    }
}
