/*
 * Declares one void call taking a WeekPresenter and a ProductDetail bean.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.ProductDetail;
import com.zalberex.e7linecloud.presenter.WeekPresenter;

public interface GoodsDetailModel {
    void getGoodsDetail(WeekPresenter weekPresenter, ProductDetail productDetail);
}
