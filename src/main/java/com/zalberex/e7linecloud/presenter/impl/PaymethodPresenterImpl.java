/*
 * Sends payment-method and cart step-3 requests to two models and relays their callbacks to a
 * View2. paymethod wraps the cart type in a PayTypeImpl for PaymethodModelImpl, and
 * callApiShoppingCartStep3 unwraps the body's HttpBody for ShoopingModelImpl. Each call passes
 * this presenter so the model can call back modelSuccess or apiResult. Both callbacks go to
 * view2.successView and are dropped when view2 is null.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.PayType;
import com.zalberex.e7linecloud.bean.impl.PayTypeImpl;
import com.zalberex.e7linecloud.model.PaymethodModel;
import com.zalberex.e7linecloud.model.ShoopingModel;
import com.zalberex.e7linecloud.model.ShoppingCartStep3Body;
import com.zalberex.e7linecloud.model.impl.PaymethodModelImpl;
import com.zalberex.e7linecloud.model.impl.ShoopingModelImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.PaymethodPresenter;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

public class PaymethodPresenterImpl implements PaymethodPresenter {
    private PaymethodModel paymethodModel;
    private View2 view2;
    private View view;
    private ShoopingModel shoopingModel;

    public PaymethodPresenterImpl(View2 view) {
        this.view2 = view;
        this.paymethodModel = new PaymethodModelImpl();
        shoopingModel = new ShoopingModelImpl();
    }

    @Override
    public void paymethod(String cartType) {
        PayType payType = new PayTypeImpl();
        payType.setCartType(cartType);
        paymethodModel.paymethod(this ,payType);
    }

    @Override
    public void callApiShoppingCartStep3(ShoppingCartStep3Body body) {
        HttpBody httpBody = body.getHttpBody();
        // The HttpBody is logged before the request, so a null body or a null HttpBody throws
        // NullPointerException here and no request is sent.
        DebugLog.d("callApiShoppingCartStep3_body",httpBody.toString());
        shoopingModel.callApiShoppingCartStep3(this, httpBody);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // Because of this check, a presenter built with a null view silently discards results
        // instead of throwing.
        if(view2!=null){
            view2.successView(api, s);
        }
    }

    @Override
    public void apiResult(Api api, Object body) {
        if(view2!=null){
            view2.successView(api, body);
        }
    }
}
