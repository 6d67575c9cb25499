/*
 * Forwards point-detail requests for a time period to PointModelImpl, either with a PointDetail
 * bean or with an account code. The model calls modelSuccess on this presenter, which tells the
 * view only which Api finished.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.model.PointModel;
import com.zalberex.e7linecloud.model.impl.PointModelImpl;
import com.zalberex.e7linecloud.presenter.PointPresenter;

public class PointPresenterImpl implements PointPresenter {
    private PointModel pointModel;
    private View view;

    public PointPresenterImpl(View view) {
        this.view = view;
        this.pointModel = new PointModelImpl();
    }

    @Override
    public void doPointDetail(String TimePeriod, PointDetail pointDetail) {
        pointModel.getPointDetail(this, TimePeriod, pointDetail);
    }

    @Override
    public void doPointDetail(String TimePeriod, String accountCode) {
        pointModel.getPointDetail(this, TimePeriod, accountCode);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // The string s is discarded and the view receives null, so the view can tell results apart
        // only by api.
        view.successView(api, null);
    }
}
