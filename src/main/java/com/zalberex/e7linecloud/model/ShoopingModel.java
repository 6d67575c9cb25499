/*
 * Declares the void cart calls, mostly overloaded by presenter type: getProductToCart has four
 * forms and callApiShoppingCartStep1 and Step3 have two each, so the static type of the presenter
 * argument picks the overload. The step calls carry an HttpBody, while the others take a
 * ShoopingCarDetail, a ShoopingCarList or url Strings. The interface fixes no order among the
 * numbered steps.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.ShoopingCarList;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.PaymethodPresenter;
import com.zalberex.e7linecloud.presenter.ShoopingDetailPresenter;
import com.zalberex.e7linecloud.presenter.ShoopingPresenter;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

public interface ShoopingModel {
    void getProductToCart(GoodsPresenter presenter, ShoopingCarDetail shoopingCarDetail);

    /**
     * Shares the GoodsPresenter with the overload above, so the second argument's static type,
     * HttpBody or ShoopingCarDetail, picks between them.
     */
    void getProductToCart(GoodsPresenter presenter, HttpBody httppBody);

    void getProductToCart(ShoopingDetailPresenter presenter, ShoopingCarDetail shoopingCarDetail);

    /**
     * productCategory and productId are both Strings, so a swap still compiles.
     */
    void getProductDetail(ShoopingDetailPresenter presenter, String productCategory, String productId);

    void sendInfo(ShoopingDetailPresenter presenter, String url);

    void checkCoupon(ShoopingDetailPresenter presenter, String url);

    void getProductToCart(ShoopingPresenter presenter, ShoopingCarDetail shoopingCarDetail);

    void getShoopingList(ShoopingPresenter presenter, ShoopingCarList shoopingCarList);

    void callApiShoppingCartStep1(ShoopingDetailPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartStep1(GoodsPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartStep2(ShoopingDetailPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartStep3(CheckOrderPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartStep3(PaymethodPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartFinal(CheckOrderPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartStep3Calculation(CheckOrderPresenter presenter, HttpBody httpBody);

    void callApiShoppingCartStep3Calculation2(CheckOrderPresenter presenter, HttpBody httpBody);
}
