/*
 * Declares order-history operations, mostly keyed by cart type and order number. They are paged
 * listing and refresh into an OrderRecordList, cancellation, consolidated payment, confirmation,
 * e-ticket delivery detail, and delivery lookup by order type. Results arrive either as a string
 * through modelSuccess or as an object through modelSuccess2.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;

import java.util.ArrayList;

public interface OrderPresenter {
	void doOrderList(OrderRecordList orderRecordList, String cartType, String lastItemNum);
	/**
	 * orders is the caller's order list, passed in with the cart type and order number.
	 */
	void doCancelOrder(String cartType,String orderNo,ArrayList<Order> orders);
	void doConsolidatedPayment(String cartType, String orderNo);
	void modelSuccess(Api api,String string);
	void modelSuccess2(Api api,Object object);
	void upDateOrderList(OrderRecordList orderRecordList, String cartType, String lastItemNum);
	void confirmOrder(ShoopingCarDetail shoopingCarDetail);
	void getETicketDeliveryDetail(String orderNo, String itemId);
	void doOrderDelivery(String orderType, String orderID);
}
