/*
 * Loads weekly lists and activity lists, for the full page or the home page, through
 * WeekModelImpl, and fetches a product's details through GoodsModelImpl. Both models report back
 * to modelSuccess on this presenter, which relays the api and the result string to the View.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ActivityList;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.WeekList;
import com.zalberex.e7linecloud.bean.impl.GoodsImpl;
import com.zalberex.e7linecloud.model.GoodsModel;
import com.zalberex.e7linecloud.model.WeekModel;
import com.zalberex.e7linecloud.model.impl.GoodsModelImpl;
import com.zalberex.e7linecloud.model.impl.WeekModelImpl;
import com.zalberex.e7linecloud.presenter.WeekPresenter;

import java.util.ArrayList;

public class WeekPresenterImpl implements WeekPresenter {
    private WeekModel weekModel;
    private GoodsModel goodsModel;
    private View view;

    public WeekPresenterImpl(View view) {
        this.view = view;
        this.weekModel = new WeekModelImpl();
        this.goodsModel = new GoodsModelImpl();
    }

    @Override
    public void getWeekList(ArrayList<WeekList> list, ArrayList<ActivityList> list2) {
        // Both caller lists go to the model unchanged; the home variant differs only in which
        // model method is called.
        weekModel.getWeekList(this, list, list2);
    }

    @Override
    public void getWeekList_Home(ArrayList<WeekList> list, ArrayList<ActivityList> list2) {
        weekModel.getWeekList_Home(this, list, list2);
    }

    @Override
    public void getnProductDetail(WeekList weekList) {
        // Only the product ID and category are copied from the WeekList into a new GoodsImpl, so
        // no other WeekList fields reach the detail request.
        Goods goods = new GoodsImpl();
        goods.setProductID(weekList.getProductID());
        goods.setCategory(weekList.getCategory());
        goodsModel.getGoodsDetail(this, goods);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // There is no null check, so the view must be non-null before either model reports back.
        view.successView(api, s);
    }
}
