package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.GoodsSub;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.WeekPresenter;

import java.util.ArrayList;

/**
 * getGoodsDetail takes a WeekPresenter, while the other methods here take a GoodsPresenter.
 */
public interface GoodsModel {
    void getSubCategory(GoodsPresenter presenter, String url, ArrayList<GoodsSub> goodsSubList);

    /**
     * category, subCategoryId and lastItemNum are all Strings, so swapping two of them still
     * compiles; keep the order.
     */
    void getProductList(GoodsPresenter presenter, String category, String subCategoryId, String lastItemNum, ArrayList<Goods> data, boolean clear);

    void getGoodsDetail(WeekPresenter presenter, Goods goods);

    void getProductDetail(GoodsPresenter presenter, String category, String productID);
}
