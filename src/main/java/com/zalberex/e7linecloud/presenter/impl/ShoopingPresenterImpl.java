/*
 * Loads the shopping cart list and builds cart-detail requests for ShoopingModelImpl. The
 * ShoopingCarList comes from the DataBinding once at construction and is passed to the model on
 * every getShoopingList call. getProductToCart builds a new ShoopingCarDetail, sets its subtotal
 * from the application count and fills its product list from the goods DAO, then hands it to the
 * model. Results reach the binding's current view through modelSuccess.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.ShoopingCarList;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.model.ShoopingModel;
import com.zalberex.e7linecloud.model.impl.ShoopingModelImpl;
import com.zalberex.e7linecloud.presenter.ShoopingPresenter;
import com.zalberex.wrapper.binding.DataBinding;

public class ShoopingPresenterImpl implements ShoopingPresenter {
    private ShoopingModel shoopingModel;
    private ShoopingCarList shooping;
    private DataBinding dataBinding;

    public ShoopingPresenterImpl(DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        this.shoopingModel = new ShoopingModelImpl();
        // Throws ClassCastException unless the bound model is a ShoopingCarList.
        shooping = (ShoopingCarList) dataBinding.getModel();
    }

    @Override
    public void getShoopingList() {
        shoopingModel.getShoopingList(this, shooping);
    }

    @Override
    public void getProductToCart(String category, String cartType) {
        ShoopingCarDetail shoopingCarDetail = new ShoopingCarDetailImpl();
        shoopingCarDetail.setCartType(cartType);
        shoopingCarDetail.setCategory(category);
        int cartLength = E7lineApplication.getCartsubtotal(category, cartType);
        shoopingCarDetail.setCartsubtotal(String.valueOf(cartLength));
        // The list is filled in place before the model call, so the request carries the locally
        // stored products for this category and cart type.
        E7lineApplication.goodsDao.selectByCarType(category, shoopingCarDetail.getCartType(),shoopingCarDetail.getProductList());
        shoopingModel.getProductToCart(this, shoopingCarDetail);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // The view is fetched for each result and must implement View or the cast throws.
        View view = (View) dataBinding.getView();
        view.successView(api, s);
    }
}
