/*
 * Declares one void call taking a PaymethodPresenter and a PayType bean.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.PayType;
import com.zalberex.e7linecloud.presenter.PaymethodPresenter;

public interface PaymethodModel {
    void paymethod(PaymethodPresenter presenter, PayType payType);
}
