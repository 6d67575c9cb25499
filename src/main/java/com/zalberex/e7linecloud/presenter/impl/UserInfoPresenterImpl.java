/*
 * Sends user profile updates to UserInfoModelImpl and relays the model's result string to whatever
 * view the DataBinding holds when the callback arrives.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.model.UserInfoModel;
import com.zalberex.e7linecloud.model.impl.UserInfoModelImpl;
import com.zalberex.e7linecloud.presenter.UserInfoPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class UserInfoPresenterImpl implements UserInfoPresenter {
    private UserInfoModel userInfoModel;
    private DataBinding dataBinding;

    public UserInfoPresenterImpl(DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        this.userInfoModel = new UserInfoModelImpl();
    }

    @Override
    public void doUserDataUpdate(UserInfo userInfo) {
        userInfoModel.setUserDataUpdate(this, userInfo);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // The view is looked up on each result, not at construction, and must implement View or
        // the cast throws.
        View view = (View) dataBinding.getView();
        view.successView(api, s);
    }
}
