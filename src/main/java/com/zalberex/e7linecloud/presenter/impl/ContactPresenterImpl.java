/*
 * Reads the Contact held by the DataBinding and submits it through ContactModelImpl. The model's
 * reply goes back to the binding's view, which must implement View for the cast in modelSuccess to
 * succeed.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.model.ContactModel;
import com.zalberex.e7linecloud.model.impl.ContactModelImpl;
import com.zalberex.e7linecloud.presenter.ContactPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class ContactPresenterImpl implements ContactPresenter {

    private ContactModel contactModel;
    private DataBinding dataBinding;

    public ContactPresenterImpl (DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        this.contactModel = new ContactModelImpl();
    }

    @Override
    public void doContactUs() {
        // The model is read when doContactUs runs, so edits made through the binding before the
        // call are included.
        Contact contact = (Contact) dataBinding.getModel();
        contactModel.setContactUs(this, contact);
    }


    @Override
    public void modelSuccess(Api api, String data) {
        ((View) dataBinding.getView()).successView(api, data);
    }
}
