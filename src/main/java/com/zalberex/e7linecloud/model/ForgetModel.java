/*
 * Declares three void calls, each taking a ForgetPresenter and a Password bean; the interface
 * itself sets no order among them.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.presenter.ForgetPresenter;

public interface ForgetModel {
    void getVerification(ForgetPresenter presenter, Password password);

    void getCaptcha(ForgetPresenter presenter, Password password);

    void getResetPwd(ForgetPresenter presenter, Password password);
}
