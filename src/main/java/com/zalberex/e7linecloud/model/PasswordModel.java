/*
 * Declares one void call passing a PasswordPresenter and a Password bean for update.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.presenter.PasswordPresenter;

public interface PasswordModel {
    void setPasswordUpdate(PasswordPresenter presenter, Password password);
}
