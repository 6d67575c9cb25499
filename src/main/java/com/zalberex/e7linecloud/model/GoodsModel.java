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
     * url, parameter and update are all Strings, so swapping two of them still compiles; keep the
     * order.
     */
    void getProductList(GoodsPresenter presenter, String url, String parameter, String update, ArrayList<Goods> goodsList, boolean last);

    void getGoodsDetail(WeekPresenter presenter, Goods goods);

    void getProductDetail(GoodsPresenter presenter, String url, String parameter);
}
