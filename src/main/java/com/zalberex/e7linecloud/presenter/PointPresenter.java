/*
 * Declares two doPointDetail overloads that share an index string: one filters by point type, the
 * other fills a PointDetail.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.PointDetail;

public interface PointPresenter {
	void doPointDetail(String index, String pointType);
	void doPointDetail(String index, PointDetail pointDetail);
	void modelSuccess(Api api,String string);
}
