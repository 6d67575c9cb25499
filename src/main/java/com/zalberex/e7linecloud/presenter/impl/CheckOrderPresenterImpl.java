/*
 * Gathers the checkout calls for a screen. Step-3 bodies and the final cart call go to
 * ShoopingModelImpl, order checks go to CheckOrderModelImpl, and confirmation and payment requests
 * go to ConfirmOrderModelImpl. Each model gets this presenter as its callback. Results return
 * through apiResult or modelSuccess and reach whichever of the two view types the presenter was
 * built with.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.model.CheckOrderModel;
import com.zalberex.e7linecloud.model.ConfirmOrderModel;
import com.zalberex.e7linecloud.model.ShoopingModel;
import com.zalberex.e7linecloud.model.ShoppingCartStep3Body;
import com.zalberex.e7linecloud.model.impl.CheckOrderModelImpl;
import com.zalberex.e7linecloud.model.impl.ConfirmOrderModelImpl;
import com.zalberex.e7linecloud.model.impl.ShoopingModelImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

public class CheckOrderPresenterImpl implements CheckOrderPresenter {

    /**
     * Each constructor sets one of view and view2 and leaves the other null; both callback methods
     * pick the one that is present.
     */
    private ShoopingModel shoopingModel;
    private View view;
    private View2 view2;
    private CheckOrderModel checkOrderModel;
    private ConfirmOrderModel confirmOrderModel;


    public CheckOrderPresenterImpl (View view) {
        this.view = view;
        this.checkOrderModel = new CheckOrderModelImpl();
        this.confirmOrderModel = new ConfirmOrderModelImpl();
        this.shoopingModel = new ShoopingModelImpl();
    }

    public CheckOrderPresenterImpl (View2 view2) {
        this.view2 = view2;
        this.checkOrderModel = new CheckOrderModelImpl();
        this.confirmOrderModel = new ConfirmOrderModelImpl();
        this.shoopingModel = new ShoopingModelImpl();
    }

    @Override
    public void callApiShoppingCartStep3(ShoppingCartStep3Body body) {
        // The Step3 body is turned into an HttpBody and logged before sending; the two Calculation
        // variants follow the same steps under their own log tags.
        HttpBody httpBody = body.getHttpBody();
        DebugLog.d("callApiShoppingCartStep3_body", httpBody.toString());

        shoopingModel.callApiShoppingCartStep3(this, httpBody);
    }

    @Override
    public void callApiShoppingCartFinal(HttpBody body) {

        // Unlike the Step3 calls, this takes an HttpBody already built by the caller and sends it
        // without logging.
        shoopingModel.callApiShoppingCartFinal(this, body);
    }

    @Override
    public void callApiShoppingCartStep3Calculation2(ShoppingCartStep3Body body) {
        HttpBody httpBody = body.getHttpBody();
        DebugLog.d("callApiShoppingCartStep3Calculation_body2", httpBody.toString());

        shoopingModel.callApiShoppingCartStep3Calculation2(this, httpBody);
    }

    @Override
    public void callApiShoppingCartStep3Calculation(ShoppingCartStep3Body body) {
        HttpBody httpBody = body.getHttpBody();
        DebugLog.d("callApiShoppingCartStep3Calculation_body", httpBody.toString());

        shoopingModel.callApiShoppingCartStep3Calculation(this, httpBody);
    }


    @Override
    public void checkOrder(String orderType) {
        // Order checks, confirmation, the linePay transaction and consolidated payment each go to
        // their own model, which reports back to this presenter.
        checkOrderModel.checkOrder(this, orderType);
    }

    @Override
    public void confirmOrder(ShoopingCarDetail carDetail) {
        confirmOrderModel.confirmOrder(this, carDetail);
    }

    @Override
    public void linePay(String transactionId) {
        confirmOrderModel.linePayOrder(this, transactionId);
    }

    @Override
    public void consolidatedPayment(ShoopingCarDetail shoopingCarDetail) {
        confirmOrderModel.consolidatedPayment(this, shoopingCarDetail);
    }

    /**
     * Goes to view2, or to view (as a String) when built with View, as MergePayActivity is.
     */
    @Override
    public void apiResult(Api api, Object result) {
        // When only view is set, result must be a String, since otherwise the cast throws
        // ClassCastException.
        if (view2 != null) view2.successView(api, result);
        else view.successView(api, (String) result);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        // Checks view first and falls back to view2, the reverse of apiResult's order; data is a
        // String either way.
        if (this.view != null){
            this.view.successView(api, data);
        } else {
            this.view2.successView(api, data);
        }
    }

}
