/*
 * Logs in the User held by the DataBinding through LoginModelImpl and passes the reply to the
 * binding's view.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.User;
import com.zalberex.e7linecloud.model.LoginModel;
import com.zalberex.e7linecloud.model.impl.LoginModelImpl;
import com.zalberex.e7linecloud.presenter.LoginPresenter;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.connection.RequestHandle;

public class LoginPresenterImpl implements LoginPresenter {

    private LoginModel loginModel;
    private DataBinding dataBinding;

    public LoginPresenterImpl (DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        loginModel = new LoginModelImpl();
    }

    @Override
    public void doLogin() {
        User user = (User) dataBinding.getModel();
        // The plain password is kept aside and replaced by its encrypted form for the doLogin
        // call, then put back, so the bound User still holds what was typed.
        String memory = user.getUserPassword();
        user.setUserPassword(RequestHandle.encrypt(user.getUserPassword()));
        loginModel.doLogin(this, user);
        user.setUserPassword(memory);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        ((View) dataBinding.getView()).successView(api, data);
    }
}
