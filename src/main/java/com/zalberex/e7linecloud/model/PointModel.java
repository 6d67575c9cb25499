/*
 * Declares two getPointDetail overloads told apart by their third argument, a String parameter or
 * a PointDetail bean.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.presenter.PointPresenter;

public interface PointModel {
    void getPointDetail(PointPresenter presenter, String url, String parameter);

    void getPointDetail(PointPresenter presenter, String url, PointDetail pointDetail);
}
