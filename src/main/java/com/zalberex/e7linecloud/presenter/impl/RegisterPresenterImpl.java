/*
 * Routes company-name checks, checks with GSSO and user edits to RegisterModelImpl, passing this
 * presenter as the callback target. Each result arrives at modelSuccess, which tells the view
 * which Api finished but not the string the model sent.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.model.RegisterModel;
import com.zalberex.e7linecloud.model.impl.RegisterModelImpl;
import com.zalberex.e7linecloud.presenter.RegisterPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class RegisterPresenterImpl implements RegisterPresenter {
    private RegisterModel registerModel;
    private DataBinding dataBinding;
    private View view;

    public RegisterPresenterImpl(View view, DataBinding dataBinding) {
        // With a null dataBinding the field keeps its default null, so it ends up null either way.
        if (dataBinding != null)
            this.dataBinding = dataBinding;
        this.registerModel = new RegisterModelImpl();
        this.view = view;
    }

    @Override
    public void doCheckCompanyName(Check check) {
        registerModel.getCheckCompanyName(this, check);
    }

    @Override
    public void doCheckWithGSSO(Check check) {
        registerModel.getCheckWithGSSO(this, check);
    }

    @Override
    public void doUserEdit(UserInfo UserInfo) {
        registerModel.getUserEdit(this, UserInfo);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // s is discarded and the view receives null, so callers must tell results apart by api
        // alone.
        view.successView(api, null);
    }
}
