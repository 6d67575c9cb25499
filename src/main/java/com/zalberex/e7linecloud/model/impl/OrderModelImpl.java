/*
 * Sends order requests (cancel, consolidated payment, paged list, refresh, delivery lookup, order
 * detail) as POSTs and reports each outcome to an OrderPresenter. Every method builds a JSON body,
 * supplies a connection factory for its Api endpoint, and passes a StatusHandle whose callbacks
 * turn the HTTP outcome into presenter calls or application dialogs. The list and detail methods
 * parse the reply into caller-owned objects (OrderRecordList, OrderDetailImp) before telling the
 * presenter, so the presenter should read those objects rather than the callback argument, which
 * is an empty string for them. All methods map a 401 to modelSuccess with Api.ClientError and
 * "401", and the other client errors to a warning dialog.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderDetailInvoiceInfo;
import com.zalberex.e7linecloud.bean.OrderDetailItem;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.impl.OrderDetailImp;
import com.zalberex.e7linecloud.bean.impl.OrderDetailInvoiceInfoImp;
import com.zalberex.e7linecloud.bean.impl.OrderDetailItemImp;
import com.zalberex.e7linecloud.bean.impl.OrderImpl;
import com.zalberex.e7linecloud.bean.impl.OrderRecordListImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.model.OrderModel;
import com.zalberex.e7linecloud.presenter.OrderPresenter;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.Tools;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderModelImpl implements OrderModel {
    @Override

    public void setCancelOrder(final OrderPresenter presenter, String cartType, String orderNo, ArrayList<Order> orderList) {
        // The reply body is ignored and the presenter only gets Api.CancelOrder with an empty
        // string. The request body carries just cartType and orderNo, so the orderList argument
        // plays no part in the call.
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                presenter.modelSuccess(Api.CancelOrder, "");
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                // An unauthorized reply goes through modelSuccess and not through a separate
                // failure path, so the presenter has to tell it apart by the Api.ClientError key
                // and the "401" text.
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                // vs[1] must be a JSON object with a string "Message". getString throws
                // JSONException when the key is missing, and that exception leaves this callback
                // because it is declared. vs[0] is shown in brackets after the message.
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.CancelOrder.toString());
            }
        }, Json.getInstance().keyValueToString("cartType", cartType, "orderNo", orderNo), true, false);
    }

    @Override
    public void setConsolidatedPayment(final OrderPresenter presenter, String cartType, String orderNo) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                // The raw reply is handed over unparsed, so decoding the payment result is left to
                // the presenter.
                presenter.modelSuccess(Api.ConsolidatedPayment, data);
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ConsolidatedPayment.toString());
            }
        }, Json.getInstance().voToStringEmpty(new ShoopingCarDetailImpl(cartType, orderNo)), true, false);
    }

    /**
     * Loads a page of orders into data. data must not be null, because the request body reads its
     * size. lastItemNum decides the request and how the reply is merged: "0" requests the first
     * page and replaces the list, and anything else appends. It must not be null, since equals is
     * called on it.
     */
    @Override
    public void getOrderList(final OrderPresenter presenter, final OrderRecordList data, String cartType, String lastItemNum) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String response) {
                DebugLog.e(DebugLog.isOpenLog,"getOrderList 2","successful = " + response);
                JSONObject jsonObject = null;
                // A malformed reply is swallowed here. jsonObject stays null, nothing is merged,
                // and the presenter is still told Api.OrderList below, so it cannot tell bad data
                // from an empty page.
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    if (DebugLog.isOpenLog)e.printStackTrace();
                }
                if (jsonObject != null) {
                    OrderRecordList recordList = new OrderRecordListImpl();
                    // optJSONArray gives null when "orderList" is missing or is not an array, and
                    // in that case data is left exactly as it was.
                    JSONArray infoList = jsonObject.optJSONArray("orderList");
                    if (infoList != null) {
                        ArrayList<Order> orderList = Tools.jsonArrayToArrayList(infoList, new Tools.CallBack2<Order>() {
                            @Override
                            public Order parse(JSONObject orderJson) {
                                //按照顺序填充items内容
                                Order order = new OrderImpl();
                                // optString returns "" for a missing key, so every Order field set
                                // here is a non-null string even when the server omits it.
                                order.setOrderID(orderJson.optString("orderID"));
                                order.setOrderNo(orderJson.optString("orderNo"));
                                order.setOrderType(orderJson.optString("orderType"));
                                order.setCreateDate(orderJson.optString("createDate"));
                                order.setOrderState(orderJson.optString("orderState"));
                                order.setPayName(orderJson.optString("payName"));
                                order.setPaymethod(orderJson.optString("paymethod"));

                                order.setIfCompletePayment(orderJson.optString("ifCompletePayment"));
                                order.setIfDeliver(orderJson.optString("ifDeliver"));
                                order.setDeliverText(orderJson.optString("deliverText"));
                                order.setOrderPrint(orderJson.optString("orderPrint"));
                                order.setTotalFinalPrice(orderJson.optString("totalFinalPrice"));
                                order.setDeliveryStatus(orderJson.optString("deliveryStatus"));
                                order.setDeliveryText(orderJson.optString("deliveryText"));
                                order.setDiscountText(orderJson.optString("discountText"));
                                order.setItemCount(orderJson.optString("itemCount"));
                                order.setFirstItemImage(orderJson.optString("firstItemImage"));
                                order.setShipType(orderJson.optString("shipType"));
                                return order;
                            }
                        });
                        recordList.setOrderList(orderList);
                        if(data != null){
                            // When lastItemNum is "0" the page replaces the list, and any other
                            // value appends to it. Example: data holds 20 orders and the caller
                            // passes "1". The request then sends lastItemNum "20", and a 10-order
                            // reply leaves data with 30 orders.
                            if(lastItemNum.equals("0")){//重新全部加载，加载出来的是新数据
                                // The old list object is emptied before data is pointed at the
                                // freshly parsed list, so any other holder of the old list
                                // reference sees it as empty and not stale.
                                data.getOrderList().clear();
                                data.setOrderList(recordList.getOrderList());
                            }else{//瀑布式下拉加载，加载出来的是老数据
                                // New orders are appended in reply order after the existing ones.
                                // No check against orderID is made, so an order the server sends
                                // twice shows up twice.
                                for(int i = 0; i < recordList.getOrderList().size(); i++){
                                    data.getOrderList().add(recordList.getOrderList().get(i));
                                }
                            }
                        }
                    }
                }
                presenter.modelSuccess(Api.OrderList, "");
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.OrderList.toString());
            }
        }, Json.getInstance().keyValueToString("cartType", cartType, "lastItemNum", lastItemNum.equals("0") ? "0" : data.getOrderList().size() + ""), true, false);
    }

    @Override//更新列表中已有的订单数据
    public void updateOrderList(final OrderPresenter presenter, final OrderRecordList data, String cartType, String lastItemNum) {
        // Unlike getOrderList, this method never adds or removes entries. It only swaps in fresh
        // copies of orders that data already holds, and it sends lastItemNum as it was given.
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String response) {
                DebugLog.e(DebugLog.isOpenLog,"getOrderList 3","successful = " + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    if (DebugLog.isOpenLog)e.printStackTrace();
                }
                if (jsonObject != null) {
                    OrderRecordList recordList = new OrderRecordListImpl();
                    JSONArray infoList = jsonObject.optJSONArray("orderList");
                    if (infoList != null) {
                        ArrayList<Order> orderList = Tools.jsonArrayToArrayList(infoList, new Tools.CallBack2<Order>() {
                            @Override
                            public Order parse(JSONObject orderJson) {
                                //按照顺序填充items内容
                                Order order = new OrderImpl();
                                order.setOrderID(orderJson.optString("orderID"));
                                order.setOrderNo(orderJson.optString("orderNo"));
                                order.setOrderType(orderJson.optString("orderType"));
                                order.setCreateDate(orderJson.optString("createDate"));
                                order.setOrderState(orderJson.optString("orderState"));
                                order.setPayName(orderJson.optString("payName"));
                                order.setPaymethod(orderJson.optString("paymethod"));

                                order.setIfCompletePayment(orderJson.optString("ifCompletePayment"));
                                order.setIfDeliver(orderJson.optString("ifDeliver"));
                                order.setDeliverText(orderJson.optString("deliverText"));
                                order.setOrderPrint(orderJson.optString("orderPrint"));
                                order.setTotalFinalPrice(orderJson.optString("totalFinalPrice"));
                                order.setDeliveryStatus(orderJson.optString("deliveryStatus"));
                                order.setDeliveryText(orderJson.optString("deliveryText"));
                                order.setDiscountText(orderJson.optString("discountText"));
                                order.setItemCount(orderJson.optString("itemCount"));
                                order.setFirstItemImage(orderJson.optString("firstItemImage"));
                                order.setShipType(orderJson.optString("shipType"));
                                return order;
                            }
                        });
                        recordList.setOrderList(orderList);
                        //替换掉已经存在data.getOrderList()里面的隶属于orderList的item
                        for(int i = 0; i < recordList.getOrderList().size(); i++){
                            for(int j = 0; j < data.getOrderList().size(); j++){
                                if(recordList.getOrderList().get(i).getOrderID().equals(data.getOrderList().get(j).getOrderID())){
                                    data.getOrderList().set(j,recordList.getOrderList().get(i));
                                }
                            }
                        }
                    }
                }
                // This reports the same Api.OrderList key as getOrderList, so the presenter
                // handles a refresh and a page load the same way.
                presenter.modelSuccess(Api.OrderList, "");
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.OrderList.toString());
            }
        }, Json.getInstance().keyValueToString("cartType", cartType, "lastItemNum", lastItemNum), true, false);
    }

    @Override
    public void getOrderDelivery(final OrderPresenter presenter, String orderType, String orderID) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                // The raw delivery reply is passed to the presenter unparsed.
                presenter.modelSuccess(Api.OrderDelivery, data);
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }

            @Override
            public void otherError(String[] vs) throws JSONException {
                super.otherError(vs);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.OrderDelivery.toString());
            }
        }, Json.getInstance().keyValueToString("orderType", orderType, "orderID", orderID), true, false);
    }

    @Override
    public void loadOrderPrint(final OrderPresenter presenter, String orderNo, String cartType, OrderDetailImp orderDetailImp) {
        // The reply is written into the caller's orderDetailImp in place, and the presenter
        // receives only Api.OrderDetail with an empty string.
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String data) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    if (DebugLog.isOpenLog)e.printStackTrace();
                }
                if (jsonObject != null) {
                    String ReceiverName = jsonObject.optString("ReceiverName");
                    String ReceiverPhone = jsonObject.optString("ReceiverPhone");
                    String ReceiverAddress = jsonObject.optString("ReceiverAddress");
                    String InvoiceNo = jsonObject.optString("InvoiceNo");
                    String Memo = jsonObject.optString("Memo");
                    String OrderNo = jsonObject.optString("OrderNo");
                    // The reply key "TotoalListAmount" feeds setTotalListAmount. The key string
                    // has to match the server's field name exactly, or optString silently yields
                    // "".
                    String TotoalListAmount = jsonObject.optString("TotoalListAmount");
                    String TotalShippingFee = jsonObject.optString("TotalShippingFee");
                    String DiscountAmount = jsonObject.optString("DiscountAmount");
                    String FinalAmount = jsonObject.optString("FinalAmount");
                    String CreateDate = jsonObject.optString("CreateDate");
                    orderDetailImp.setReceiverName(ReceiverName);
                    orderDetailImp.setReceiverPhone(ReceiverPhone);
                    orderDetailImp.setReceiverAddress(ReceiverAddress);
                    orderDetailImp.setInvoiceNo(InvoiceNo);
                    orderDetailImp.setMemo(Memo);
                    orderDetailImp.setOrderNo(OrderNo);
                    orderDetailImp.setTotalListAmount(TotoalListAmount);
                    orderDetailImp.setTotalShippingFee(TotalShippingFee);
                    orderDetailImp.setDiscountAmount(DiscountAmount);
                    orderDetailImp.setFinalAmount(FinalAmount);
                    orderDetailImp.setCreateDate(CreateDate);
                    JSONObject invoiceInfo = jsonObject.optJSONObject("InvoiceInfo");
                    // Invoice info is only replaced when the reply has an "InvoiceInfo" object, so
                    // if it is absent any value already on orderDetailImp stays as it was.
                    if (invoiceInfo != null) {
                        String img = invoiceInfo.optString("img");
                        String message = invoiceInfo.optString("message");
                        // success defaults to false when the key is missing or is not a boolean.
                        boolean success = invoiceInfo.optBoolean("success", false);
                        OrderDetailInvoiceInfo orderDetailInvoiceInfo = new OrderDetailInvoiceInfoImp();
                        orderDetailInvoiceInfo.setImg(img);
                        orderDetailInvoiceInfo.setMessage(message);
                        orderDetailInvoiceInfo.setIsSuccess(success);
                        orderDetailImp.setInvoiceInfo(orderDetailInvoiceInfo);
                    }
                    JSONArray infoList = jsonObject.optJSONArray("itemList");
                    // The item list is likewise only replaced when "itemList" is present as an
                    // array.
                    if (infoList != null) {
                        ArrayList<OrderDetailItem> orderList = Tools.jsonArrayToArrayList(infoList, new Tools.CallBack2<OrderDetailItem>() {
                            @Override
                            public OrderDetailItem parse(JSONObject itemJson) {
                                // ISBN or Title comes out as "" when its key is JSON null or
                                // absent, because isNull is true in either case.
                                String ISBN = itemJson.isNull("ISBN") ? "" : itemJson.optString("ISBN");
                                String Title = !itemJson.isNull("Title") ? itemJson.optString("Title") : "";
                                String SpecTitle = itemJson.optString("SpecTitle");
                                String QTY = itemJson.optString("QTY");
                                String Amount = itemJson.optString("Amount");
                                OrderDetailItem orderDetailItem = new OrderDetailItemImp();
                                orderDetailItem.setISBN(ISBN);
                                orderDetailItem.setTitle(Title);
                                orderDetailItem.setSpecTitle(SpecTitle);
                                orderDetailItem.setQTY(QTY);
                                orderDetailItem.setAmount(Amount);
                                return orderDetailItem;
                            }
                        });
                        orderDetailImp.setItemList(orderList);
                    }
                }
                // This is reached whether or not the reply parsed, so a malformed reply leaves
                // orderDetailImp unchanged but still signals completion.
                presenter.modelSuccess(Api.OrderDetail, "");
            }

            @Override
            public void versionError(String[] vs) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void unauthorizedError(String[] vs) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "401");
            }

            @Override
            public void clientError(String[] vs) throws JSONException {
                String mesJSONStr = vs[1];
                JSONObject msgObj = new JSONObject(mesJSONStr);
                String msg = msgObj.getString("Message");
                E7lineApplication.Warning(msg + "(" + vs[0] + ")", null);
            }

            @Override
            public void otherError(String[] vs) throws JSONException {
                super.otherError(vs);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.OrderDetail.toString());
            }
        }, Json.getInstance().keyValueToString("orderNo", orderNo, "cartType", cartType), true, false);
    }
}
