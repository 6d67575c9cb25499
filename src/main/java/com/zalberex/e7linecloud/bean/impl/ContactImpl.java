/*
 * Holds a user's contact details and a feedback text as strings behind plain accessors with no
 * validation. Every field is null until set, and any value, whether empty or malformed, is kept as
 * given.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Contact;

public class ContactImpl implements Contact {
    private String userName;
    private String contactPhone;
    /**
     * Not checked against any mail format here.
     */
    private String userEMail;
    /**
     * Stored in full; nothing here limits its length or strips whitespace.
     */
    private String feedBackContent;
    private String address;
    /**
     * Like the other fields, null when never set; nothing here marks it as required or optional.
     */
    private String fax;

    public ContactImpl() {
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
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
    public String getUserEMail() {
        return userEMail;
    }

    @Override
    public void setUserEMail(String userEMail) {
        this.userEMail = userEMail;
    }

    @Override
    public String getFeedBackContent() {
        return feedBackContent;
    }

    @Override
    public void setFeedBackContent(String feedBackContent) {
        this.feedBackContent = feedBackContent;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getFax() {
        return fax;
    }

    @Override
    public void setFax(String fax) {
        this.fax = fax;
    }
}
