/*
 * Answers a goods-detail request at once, with no network call, by reporting the GetProductDetail
 * key with "401" to the presenter.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.ProductDetail;
import com.zalberex.e7linecloud.model.GoodsDetailModel;
import com.zalberex.e7linecloud.presenter.WeekPresenter;

public class GoodsDetaiilModelImpl implements GoodsDetailModel {

	@Override
	public void getGoodsDetail(WeekPresenter presenter, ProductDetail productDetail) {
		presenter.modelSuccess(Api.GetProductDetail, "401");
	}
}
