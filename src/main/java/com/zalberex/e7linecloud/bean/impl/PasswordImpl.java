/*
 * Holds five strings for a password operation, memberNo, verificationCode, oddPassWord,
 * newPassWord and chkPassWord, each set and read through its own accessor pair. No method compares
 * the values with one another or checks their format. Every field starts null and is returned
 * exactly as stored.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Password;

public class PasswordImpl implements Password {
    private String memberNo;
    private String verificationCode;
    private String oddPassWord;
    private String newPassWord;
    /**
     * Stored independently of newPassWord; any check that the two match is left to callers.
     */
    private String chkPassWord;



    @Override
    public String getMemberNo(){
        return memberNo;
    }

    @Override
    public void setMemberNo(String memberNo){
        this.memberNo=memberNo;
    }

    @Override
    public String getVerificationCode(){
        return verificationCode;
    }

    @Override
    public void setVerificationCode(String verificationCode){
        this.verificationCode=verificationCode;
    }

    @Override
    public String getOddPassWord(){
        return oddPassWord;
    }

    @Override
    public void setOddPassWord(String oddPassWord){
        this.oddPassWord=oddPassWord;
    }

    @Override
    public String getNewPassWord(){
        return newPassWord;
    }

    @Override
    public void setNewPassWord(String newPassWord){
        this.newPassWord=newPassWord;
    }

    @Override
    public String getChkPassWord(){
        return chkPassWord;
    }

    @Override
    public void setChkPassWord(String chkPassWord){
        this.chkPassWord=chkPassWord;
    }
}
