/*
 * Declares one void call passing a UserInfoPresenter and a UserInfo bean to update.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.presenter.UserInfoPresenter;

public interface UserInfoModel {
    void setUserDataUpdate(UserInfoPresenter presenter, UserInfo userInfo);
}
