/*
 * Holds the four log-in values (server key, real name, password and member number) as plain
 * strings that every accessor stores or returns unchanged, with no trimming, checks or copies.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.User;

/**
 * The log-in form model (made by DataBinding) and the Login request body.
 */
public class UserImpl implements User {
    private String serverKey;
    private String realName;
    /**
     * The password stays in this object as entered for as long as the object lives, because no
     * method here clears or masks it.
     */
    private String userPassword;
    private String memberNo;

    /**
     * All four fields start null, so a model that was never filled hands null to every reader.
     */
    public UserImpl() {
    }

    @Override
    public String getServerKey() {
        return serverKey;
    }

    @Override
    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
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
    public String getUserPassword() {
        return userPassword;
    }

    @Override
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public String getMemberNo() {
        return memberNo;
    }

    @Override
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }
}
