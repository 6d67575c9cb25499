/*
 * Holds a member profile: account and two password fields, personal and contact details,
 * organization, department and floor ids, an e-paper preference and a list of departments. Every
 * accessor is a plain read or write of its own field, so nothing is validated, trimmed or derived,
 * and one field never changes another. All values start null until set. departmentList is stored
 * and returned by reference, so the profile and whoever passed or fetched the list share one list.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.UserInfo;

import java.util.ArrayList;

/**
 * The member profile as the User API returns it and UserEdit/UserDataUpdate take it.
 */
public class UserInfoImpl implements UserInfo {
    private String memberNo;
    private String userAccount;
    private String userPassword;
    /**
     * chkPassword sits beside userPassword with no link between them, and this class never
     * compares the two.
     */
    private String chkPassword;
    private String realName;
    private String userSex;
    private String orgID;
    /**
     * organizationName is stored apart from orgID, so nothing here keeps the name in step with the
     * id.
     */
    private String organizationName;
    private String departmentID;
    private String floorID;
    private String userAddress;
    private String contactPhone;
    private String mobile;
    private String userEMail;
    /**
     * Kept as text rather than a boolean, so whatever flag value is set is stored exactly as
     * given.
     */
    private String ifReceiveEPaper;
    private String aipArea;
    private String networkPhone;
    /**
     * Typed as the concrete ArrayList in the field and in both accessors, so callers must supply
     * an ArrayList, not any List.
     */
    private ArrayList<Department> departmentList;

    /**
     * Every field, departmentList included, starts null, so code that iterates the departments
     * must check for null first.
     */
    public UserInfoImpl() {
    }

    @Override
    public String getMemberNo() {
        return memberNo;
    }

    @Override
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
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
    public String getChkPassword() {
        return chkPassword;
    }

    @Override
    public void setChkPassword(String chkPassword) {
        this.chkPassword = chkPassword;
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
    public String getOrgID() {
        return orgID;
    }

    @Override
    public void setOrgID(String orgID) {
        this.orgID = orgID;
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
    public String getDepartmentID() {
        return departmentID;
    }

    @Override
    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    @Override
    public String getFloorID() {
        return floorID;
    }

    @Override
    public void setFloorID(String floorID) {
        this.floorID = floorID;
    }

    @Override
    public String getUserAddress() {
        return userAddress;
    }

    @Override
    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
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
    public String getUserEMail() {
        return userEMail;
    }

    @Override
    public void setUserEMail(String userEMail) {
        this.userEMail = userEMail;
    }

    @Override
    public String getIfReceiveEPaper() {
        return ifReceiveEPaper;
    }

    @Override
    public void setIfReceiveEPaper(String ifReceiveEPaper) {
        this.ifReceiveEPaper = ifReceiveEPaper;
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
    public String getNetworkPhone() {
        return networkPhone;
    }

    @Override
    public void setNetworkPhone(String networkPhone) {
        this.networkPhone = networkPhone;
    }

    @Override
    public ArrayList<Department> getDepartmentList() {
        // Hands back the stored list itself, not a copy, so adding or removing departments through
        // the result changes this profile.
        return departmentList;
    }

    @Override
    public void setDepartmentList(ArrayList<Department> departmentList) {
        // Keeps the caller's list by reference, so later edits the caller makes to that list show
        // up here too.
        this.departmentList = departmentList;
    }
}
