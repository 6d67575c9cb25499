package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.presenter.EventPointPresenter;

public interface EventPointModel {
    /**
     * A trailing boolean (here showProgress) also appears in GoodsModel.getProductList and
     * SpecialStoreModel.getExclusiveEventHome.
     */
    void getPointActivityRecord(EventPointPresenter presenter, String lastItemNum, boolean showProgress);
}
