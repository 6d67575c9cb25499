/*
 * Declares one void call taking a CheckOrderPresenter and a url String.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;

public interface CheckOrderModel {
    void checkOrder(CheckOrderPresenter presenter, String url);
}
