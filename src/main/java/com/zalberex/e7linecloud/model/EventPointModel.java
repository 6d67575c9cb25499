package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.presenter.EventPointPresenter;

public interface EventPointModel {
    /**
     * The same trailing boolean last also appears in GoodsModel.getProductList and
     * SpecialStoreModel.getExclusiveEventHome.
     */
    void getPointActivityRecord(EventPointPresenter presenter, String url, boolean last);
}
