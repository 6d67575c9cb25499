package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;

import java.util.ArrayList;

/**
 * Order actions. modelSuccess takes the raw string and modelSuccess2 takes a built object, so
 * route each response to the matching one.
 */
public interface OrderPresenter {
	void doOrderList(OrderRecordList orderRecordList, String orderStatus, String initialTime);
	/**
	 * arrOrder is the caller's order list, passed in with the order number.
	 */
	void doCancelOrder(String orderNo,String cancelReason,ArrayList<Order> arrOrder);
	void doConsolidatedPayment(String orderNo, String paySnapshotID);
	void modelSuccess(Api api,String string);
	void modelSuccess2(Api api,Object object);
	void upDateOrderList(OrderRecordList orderRecordList, String orderStatus, String initialTime);
	void confirmOrder(ShoopingCarDetail shoopingCarDetail);
	void getETicketDeliveryDetail(String orderNo, String deliveryId);
	void doOrderDelivery(String orderNo, String deliveryId);
}
