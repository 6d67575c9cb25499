package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.impl.OrderDetailImp;
import com.zalberex.e7linecloud.presenter.OrderPresenter;

import java.util.ArrayList;

public interface OrderModel {
    /**
     * getOrderList and updateOrderList share one signature. The dates are Strings, so no format is
     * enforced by the type.
     */
    void getOrderList(OrderPresenter presenter, OrderRecordList orderRecordList, String startDate, String endDate);
    void getOrderDelivery(OrderPresenter presenter, String url, String parameter);
    /**
     * This takes the concrete ArrayList of Order rather than a List, so callers must hold that
     * type.
     */
    void setCancelOrder(OrderPresenter presenter, String url, String update, ArrayList<Order> planList);
    void loadOrderPrint(OrderPresenter presenter, String url, String infoHtml, OrderDetailImp orderDetailImp);
    void setConsolidatedPayment(OrderPresenter presenter, String url, String infoHtml);
    void updateOrderList(OrderPresenter presenter, OrderRecordList orderRecordList, String startDate, String endDate);
}
