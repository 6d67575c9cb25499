/*
 * Sends a Contact to AboutModelImpl for the contact-us request; the model reports back through
 * modelSuccess, whose Api tag and response text go unchanged to the View given at construction.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.model.AboutModel;
import com.zalberex.e7linecloud.model.impl.AboutModelImpl;
import com.zalberex.e7linecloud.presenter.AboutPresenter;

public class AboutPresenterImpl implements AboutPresenter {

    private View view;
    private AboutModel aboutModel;

    public AboutPresenterImpl (View view) {
        this.view= view;
        this.aboutModel = new AboutModelImpl();
    }

    @Override
    public void doContactUsUserData(Contact contact1) {
        // The presenter passes itself so the model can call modelSuccess when the reply arrives.
        aboutModel.getContactUsUserData(this, contact1);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        view.successView(api, data);
    }
}
