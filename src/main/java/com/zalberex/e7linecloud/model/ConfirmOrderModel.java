/*
 * Declares void confirmation and payment calls, each taking the calling presenter as its first
 * argument.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.presenter.OrderPresenter;

public interface ConfirmOrderModel {
    /**
     * The two confirmOrder overloads differ only in presenter type, so the static type of the
     * argument picks one at compile time.
     */
    void confirmOrder(OrderPresenter presenter, ShoopingCarDetail shoppingCarDetail);
    void confirmOrder(CheckOrderPresenter presenter, ShoopingCarDetail shoppingCarDetail);

    void consolidatedPayment(CheckOrderPresenter presenter, ShoopingCarDetail shoppingCarDetail);

    void linePayOrder(CheckOrderPresenter presenter, String transactionId);
}
