/*
 * Submits a password change: doPasswordUpdate reads the Password held by the DataBinding and sends
 * it through PasswordModelImpl, which reports back to modelSuccess; the reply then goes to the
 * binding's view.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.model.PasswordModel;
import com.zalberex.e7linecloud.model.impl.PasswordModelImpl;
import com.zalberex.e7linecloud.presenter.PasswordPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class PasswordPresenterImpl implements PasswordPresenter {

    private PasswordModel passwordModel;
    private DataBinding dataBinding;

    public PasswordPresenterImpl (DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        passwordModel = new PasswordModelImpl();
    }

    @Override
    public void doPasswordUpdate() {
        // The binding's model must be a Password when this runs, or the cast throws
        // ClassCastException.
        Password password = (Password) dataBinding.getModel();
        passwordModel.setPasswordUpdate(this, password);
    }

    /**
     * The binding's view must implement View.
     */
    @Override
    public void modelSuccess(Api api, String data) {
        ((View) dataBinding.getView()).successView(api, data);
    }
}
