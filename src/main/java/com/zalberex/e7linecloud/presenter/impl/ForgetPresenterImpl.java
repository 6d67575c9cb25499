/*
 * Drives the password-recovery steps through ForgetModelImpl. The captcha request uses the
 * Password held by the DataBinding, while verification and reset use a Password passed in by the
 * caller. Replies reach the binding's view with only the Api tag, and null goes in place of the
 * response text.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.model.ForgetModel;
import com.zalberex.e7linecloud.model.impl.ForgetModelImpl;
import com.zalberex.e7linecloud.presenter.ForgetPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class ForgetPresenterImpl implements ForgetPresenter {

    private ForgetModel forgetModel;
    private DataBinding dataBinding;

    public ForgetPresenterImpl(DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        this.forgetModel = new ForgetModelImpl();
    }

    @Override
    public void doCaptcha() {
        // The binding's model must be a Password when this runs, otherwise the cast throws
        // ClassCastException.
        Password password = (Password) dataBinding.getModel();
        forgetModel.getCaptcha(this, password);
    }

    @Override
    public void doVerification(Password password) {
        forgetModel.getVerification(this, password);
    }

    @Override
    public void doResetPwd(Password password) {
        forgetModel.getResetPwd(this, password);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        ((View) dataBinding.getView()).successView(api, null);
    }
}
