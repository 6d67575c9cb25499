/*
 * Declares one void call taking an AboutPresenter and a Contact bean.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.presenter.AboutPresenter;

public interface AboutModel {
    void getContactUsUserData(AboutPresenter presenter, Contact contact);
}
