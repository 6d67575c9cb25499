/*
 * Declares one void call that passes a ContactPresenter and a Contact bean.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.presenter.ContactPresenter;

public interface ContactModel {
    void setContactUs(ContactPresenter presenter, Contact contact);

}
