/*
 * Declares one void login call taking a LoginPresenter and a User.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.User;
import com.zalberex.e7linecloud.presenter.LoginPresenter;

public interface LoginModel {
    void doLogin(LoginPresenter presenter, User user);
}
