/*
 * Routes order-history actions to three models. Cancellation, consolidated payment, listing,
 * refreshing, delivery info and print loading go to OrderModelImpl, confirmation goes to
 * ConfirmOrderModelImpl, and e-ticket delivery details go to UserAccountModelImpl. Replies through
 * modelSuccess reach the constructor's View; replies through modelSuccess2 reach view2 only after
 * setView2 has been called.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.OrderDetailImp;
import com.zalberex.e7linecloud.model.ConfirmOrderModel;
import com.zalberex.e7linecloud.model.OrderModel;
import com.zalberex.e7linecloud.model.UserAccountModel;
import com.zalberex.e7linecloud.model.impl.ConfirmOrderModelImpl;
import com.zalberex.e7linecloud.model.impl.OrderModelImpl;
import com.zalberex.e7linecloud.model.impl.UserAccountModelImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.OrderPresenter;

import java.util.ArrayList;

public class OrderPresenterImpl implements OrderPresenter {

    private OrderModel orderModel;
    private ConfirmOrderModel confirmOrderModel;
    private View view;
    private UserAccountModel userAccountModel;
    /**
     * Set only by setView2; while it is null, modelSuccess2 drops results.
     */
    private View2 view2;

    public OrderPresenterImpl (View view) {
        this.view = view;
        this.orderModel = new OrderModelImpl();
        this.confirmOrderModel = new ConfirmOrderModelImpl();
        this.userAccountModel = new UserAccountModelImpl();
    }

    public void setView2(View2 view2) {
        this.view2 = view2;
    }

    @Override
    public void doCancelOrder(String cartType, String orderNo, ArrayList<Order> orders) {
        orderModel.setCancelOrder(this, cartType, orderNo, orders);
    }

    @Override
    public void doConsolidatedPayment(String cartType, String orderNo) {
        orderModel.setConsolidatedPayment(this, cartType, orderNo);
    }

    @Override
    public void doOrderList(OrderRecordList orderRecordList, String cartType, String lastItemNum) {
        // doOrderList and upDateOrderList take the same arguments and differ only in which
        // OrderModel method they call.
        orderModel.getOrderList(this, orderRecordList, cartType, lastItemNum);
    }

    @Override
    public void upDateOrderList(OrderRecordList orderRecordList, String cartType, String lastItemNum) {
        orderModel.updateOrderList(this, orderRecordList, cartType, lastItemNum);
    }

    /**
     * The order type and order ID are passed to the model as given.
     */
    @Override
    public void doOrderDelivery(String orderType, String orderID) {
        orderModel.getOrderDelivery(this, orderType, orderID); //物流資訊
    }

    @Override
    public void getETicketDeliveryDetail(String orderNo, String itemId) {
        // E-ticket delivery details come from the user account model, not the order model.
        userAccountModel.getETicketDeliveryDetail(this, orderNo, itemId);
    }

    public void loadOrderPrint(String orderNo, String cartType, OrderDetailImp orderDetailImpl) {
        orderModel.loadOrderPrint(this, orderNo, cartType, orderDetailImpl);
    }

    @Override
    public void confirmOrder(ShoopingCarDetail carDetail){
        confirmOrderModel.confirmOrder(this, carDetail);
    }


    @Override
    public void modelSuccess(Api api, String data) {
        // view always comes from the constructor, so String results have a target.
        view.successView(api, data);
    }

    @Override
    public void modelSuccess2(Api api, Object data) {
        // Without a view2 the result is dropped and is not sent to view instead.
        if(view2 != null){
            view2.successView(api, data);
        }
    }
}
