/*
 * Sends the order-confirmation and payment requests, each posting a JSON body and then either
 * copying the server's reply into the caller's ShoopingCarDetail or passing a status string to a
 * presenter. The two confirmOrder overloads send the same body to the same endpoint but read the
 * reply differently: the CheckOrderPresenter version parses orders and products by hand and
 * reports through apiResult, while the OrderPresenter version maps the whole reply with
 * Json.stringToVo and reports through modelSuccess. linePayOrder funnels every outcome into one
 * presenter key, and consolidatedPayment uses the serialized cart detail as its body.
 */
package com.zalberex.e7linecloud.model.impl;

import android.content.DialogInterface;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.OrderImpl;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.model.ConfirmOrderModel;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.presenter.OrderPresenter;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.Tools;
import com.zalberex.wrapper.connection.AsyncTasks;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderModelImpl implements ConfirmOrderModel{
	
	/**
	 * Builds the body from data, and on success replaces data's order list and price fields before
	 * calling apiResult; the presenter also gets the raw reply, but the parsed values live only in
	 * data.
	 */
	@Override
	public void confirmOrder(final CheckOrderPresenter presenter,
			final ShoopingCarDetail data) {
		// The body has two keys, for example {"newOrderNo":"A1","IsFromShoppingCart":true}; if a
		// put fails, the exception is printed only when DebugLog.isOpenLog is set, and the request
		// still goes out with whatever keys were added.
		JSONObject json = new JSONObject();
		try {
			json.put("newOrderNo", data.getNewOrderNo());
			json.put("IsFromShoppingCart", data.isFromShoppingCart());
		} catch (JSONException e) {
			if (DebugLog.isOpenLog){
				e.printStackTrace();
			}			
		}
		String body = json.toString();
		DebugLog.d("confirmOrder_body", body);
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				DebugLog.d("confirmOrder_result", successJSON);
				JSONObject resultJson = null;
				try {
					resultJson = new JSONObject(successJSON);
				} catch (JSONException e) {
					if (DebugLog.isOpenLog){
						e.printStackTrace();
					}			
					// A reply that is not a JSON object ends the callback here, so neither data
					// nor the presenter is updated.
					return;
				}
				JSONArray orderListJA = resultJson.optJSONArray("orderList");
				// An absent orderList leaves data's existing order list as it was instead of
				// clearing it.
				if (orderListJA != null) {
					ArrayList<Order> orderList = Tools.jsonArrayToArrayList(orderListJA, new Tools.CallBack2<Order>() {
						@Override
						public Order parse(JSONObject orderJO) {
							Order order = new OrderImpl();
							order.setOrderNo(orderJO.optString("orderNo"));
							JSONArray productListJA = orderJO.optJSONArray("productList");
							// Orders whose productList is missing or empty get no product list
							// set, so they keep whatever a new OrderImpl holds.
							if (productListJA != null && productListJA.length() > 0) {
								ArrayList<Product> productList = Tools.jsonArrayToArrayList(productListJA, new Tools.CallBack2<Product>() {
									@Override
									public Product parse(JSONObject productJO) {
										// Every field uses optString, so a missing key becomes an
										// empty string rather than an exception.
										Product product = new ProductImpl();
										product.setCategory(productJO.optString("category"));
										product.setProductID(productJO.optString("productID"));
										product.setTitle(productJO.optString("title"));
										product.setSmallPhoto(productJO.optString("smallPhoto"));
										product.setListPrice(productJO.optString("listPrice"));
										product.setNum(productJO.optString("num"));
										product.setSpecID(productJO.optString("specID"));
										product.setSpecTitle(productJO.optString("specTitle"));
										product.setErrorMessage(productJO.optString("errorMessage"));
										return product;
									}
								});
								order.setProductList(productList);
							}
							return order;
						}
					});
					data.setOrderList(orderList);
				}
				// These fields are set even when orderList is absent; missing keys give "" and a
				// missing hasETicket gives false.
				data.setSubTotalPrice(resultJson.optString("subTotalPrice"));
				data.setHasETicket(resultJson.optBoolean("hasETicket"));
				data.setAvailablePoints(resultJson.optString("availablePoints"));
				data.setProcessingFee(resultJson.optString("processingFee"));
				data.setShippingFee(resultJson.optString("shippingFee"));
				data.setTotalFinalPrice(resultJson.optString("totalFinalPrice"));
				data.setLinepayUrl(resultJson.optString("linepayUrl"));
				presenter.apiResult(Api.ConfirmOrder, successJSON);
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				// The listener is empty, so the dialog just closes on click, and on this path the
				// presenter is not told about client errors.
				E7lineApplication.Warning(errorMessage[1], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			}
			@Override
			public void otherError(String[] errorMessage) throws JSONException {
				// Other errors reuse the ClientError key with index 1 of errorMessage, the same
				// shape the second overload uses for client errors.
				presenter.apiResult(Api.ClientError, errorMessage[1]);
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ConfirmOrder.toString());
			}
		}, body, true, false);
	}


	/**
	 * Sends the same body as the other overload but lets Json.stringToVo fill data from the whole
	 * reply, then passes the raw reply to modelSuccess.
	 */
	@Override
	public void confirmOrder(final OrderPresenter presenter,
			final ShoopingCarDetail data) {
		JSONObject json = new JSONObject();
		try {
			json.put("newOrderNo", data.getNewOrderNo());
			json.put("IsFromShoppingCart", data.isFromShoppingCart());
		} catch (JSONException e) {
			if (DebugLog.isOpenLog){
				e.printStackTrace();
			}			
		}
		String body = json.toString();
		DebugLog.d("OrderPresenter confirmOrder_body", body);
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				DebugLog.d("OrderPresenter confirmOrder_result", successJSON);
				Json.getInstance().stringToVo(successJSON, data);
				presenter.modelSuccess(Api.ConfirmOrder, successJSON);
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.ClientError, errorMessage[1]);
			}
			@Override
			public void otherError(String[] errorMessage) throws JSONException {
				// This override and the three after it only call super, so other, server, network
				// and unauthorized errors behave as StatusHandle's defaults.
				super.otherError(errorMessage);
			}
			@Override
			public void serverError(String[] errorMessage) throws JSONException {
				super.serverError(errorMessage);
			}
			@Override
			public void networkError(String[] errorMessage,
					AsyncTasks networkTask, boolean isUserTask)
					throws JSONException {
				super.networkError(errorMessage, networkTask, isUserTask);
			}
			@Override
			public void unauthorizedError(String[] errorMessage)
					throws JSONException {
				super.unauthorizedError(errorMessage);
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ConfirmOrder.toString());
			}
		}, body, true, false);
	}
	/**
	 * Posts {"transactionId": transactionId}; every handler reports the LinePay key, with "200" on
	 * success and errorMessage[0] otherwise, so the presenter decides the outcome from that one
	 * string.
	 */
	@Override
	public void linePayOrder(final CheckOrderPresenter presenter, String transactionId) {
		JSONObject json = new JSONObject();
		try {
			json.put("transactionId", transactionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				presenter.modelSuccess(Api.LinePay, "200");
			}
			@Override
			public void serverError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.LinePay, errorMessage[0]);
			}
			@Override
			public void networkError(String[] errorMessage,
					AsyncTasks networkTask, boolean isUserTask)
					throws JSONException {
				presenter.modelSuccess(Api.LinePay, errorMessage[0]);
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.LinePay, errorMessage[0]);
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				// Here a version error goes to the presenter rather than to
				// E7lineApplication.VersionWaring as in the other requests.
				presenter.modelSuccess(Api.LinePay, errorMessage[0]);
			}
			@Override
			public void unauthorizedError(String[] errorMessage)
					throws JSONException {
				presenter.modelSuccess(Api.LinePay, errorMessage[0]);
			}
			@Override
			public void otherError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.LinePay, errorMessage[0]);
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.LinePay.toString());
			}
		}, json.toString(), false, false);
	}
	@Override
	public void consolidatedPayment(final CheckOrderPresenter presenter, final ShoopingCarDetail data) {
		Json.getInstance().voToStringEmpty(data);
		Request.POST(new StatusHandle() {
			@Override
			public void successful(String successJSON) {
				// The reply is written into the same data object the body was built from, and the
				// presenter then gets an empty payload.
				Json.getInstance().stringToVo(successJSON, data);
				presenter.modelSuccess(Api.ConsolidatedPayment, "");
			}
			@Override
			public void versionError(String[] errorMessage) throws JSONException {
				E7lineApplication.VersionWaring();
			}
			@Override
			public void clientError(String[] errorMessage) throws JSONException {
				presenter.modelSuccess(Api.ClientError, errorMessage[1]);
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.ConsolidatedPayment.toString());
			}
		}, Json.getInstance().voToStringEmpty(data), true, false);
	}
}
