/*
 * Declares one void call passing a MainPresenter and a token String.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.presenter.MainPresenter;

public interface MainModel {
    void addUserToken(MainPresenter presenter, String token);
}
