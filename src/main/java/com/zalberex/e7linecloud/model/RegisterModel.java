/*
 * Declares three void calls on a RegisterPresenter; the two check calls share a Check bean and the
 * edit call takes UserInfo.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.presenter.RegisterPresenter;

public interface RegisterModel {
    void getCheckCompanyName(RegisterPresenter presenter, Check check);

    void getCheckWithGSSO(RegisterPresenter presenter, Check check);

    void getUserEdit(RegisterPresenter presenter, UserInfo userInfo);
}
