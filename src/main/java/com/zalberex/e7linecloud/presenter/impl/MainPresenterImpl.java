/*
 * Sends a user token to MainModelImpl with this presenter as the callback; modelSuccess is that
 * callback, and it takes no action on the reply, so no view is informed.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.model.MainModel;
import com.zalberex.e7linecloud.model.impl.MainModelImpl;
import com.zalberex.e7linecloud.presenter.MainPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class MainPresenterImpl implements MainPresenter {
    private MainModel mainModel;

    public MainPresenterImpl (DataBinding dataBinding) {
        mainModel = new MainModelImpl();
    }


    @Override
    public void addUserToken(String token) {
        mainModel.addUserToken(this, token);
    }

    @Override
    public void modelSuccess(Api api, String data) {

    }
}
