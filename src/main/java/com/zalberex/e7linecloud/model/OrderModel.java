/*
 * Declares void order calls that all take an OrderPresenter first, then Strings such as cartType,
 * orderNo or orderID, so the types do not catch swapped arguments.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.impl.OrderDetailImp;
import com.zalberex.e7linecloud.presenter.OrderPresenter;

import java.util.ArrayList;

public interface OrderModel {
    /**
     * getOrderList and updateOrderList share one signature. cartType and lastItemNum are Strings,
     * so no format is enforced by the type.
     */
    void getOrderList(OrderPresenter presenter, OrderRecordList orderRecordList, String cartType, String lastItemNum);
    void getOrderDelivery(OrderPresenter presenter, String orderType, String orderID);
    void setCancelOrder(OrderPresenter presenter, String cartType, String orderNo, ArrayList<Order> orderList);
    /**
     * Unlike setCancelOrder and setConsolidatedPayment, this takes orderNo before cartType; both
     * are Strings, so a swap still compiles.
     */
    void loadOrderPrint(OrderPresenter presenter, String orderNo, String cartType, OrderDetailImp orderDetailImp);
    void setConsolidatedPayment(OrderPresenter presenter, String cartType, String orderNo);
    void updateOrderList(OrderPresenter presenter, OrderRecordList orderRecordList, String cartType, String lastItemNum);
}
