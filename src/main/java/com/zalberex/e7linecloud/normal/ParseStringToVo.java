/*
 * Turns a JSON string into a shopping-cart detail object, including its nested orders and each
 * order's products. share() hands out one lazily created instance. The two
 * stringToShoopingCarDetail overloads fill either a caller-supplied object or a new
 * ShoopingCarDetailImpl. The private helpers map JSON arrays to Order and Product lists by passing
 * an inline parse callback to Tools.jsonArrayToArrayList.
 */
package com.zalberex.e7linecloud.normal;

import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.OrderImpl;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseStringToVo {
	private static ParseStringToVo currentObject;

	/**
	 * Creates the instance on the first call and returns that same instance afterward; the class
	 * has no other fields.
	 */
	public static ParseStringToVo share() {
		if (currentObject == null) {
			currentObject = new ParseStringToVo();
		}
		return currentObject;
	}
	
	
	public void stringToShoopingCarDetail(String jsonString,ShoopingCarDetail shoopingCarDetail){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
		} catch (JSONException e) {
			// The stack trace is printed only when DebugLog.isOpenLog is set, so otherwise the
			// error is dropped and jsonObject stays null.
			if(DebugLog.isOpenLog){
				e.printStackTrace();
			}
		}
		// Malformed JSON returns here and leaves every field of the target as it was.
		if (jsonObject == null) {
			return;
		}
		
		JSONArray orderList = jsonObject.optJSONArray("orderList");
		// A missing orderList leaves the existing order list untouched. The scalar fields below
		// are always overwritten.
		if (orderList != null){
			shoopingCarDetail.setOrderList(parseJSONArrayToOrderList(orderList));
		}
		// For a missing key, org.json's optString gives "" and optBoolean gives false, so absent
		// keys reset these fields rather than keeping old values.
		shoopingCarDetail.setSubTotalPrice(jsonObject.optString("subTotalPrice"));
		shoopingCarDetail.setHasETicket(jsonObject.optBoolean("hasETicket"));
		shoopingCarDetail.setAvailablePoints(jsonObject.optString("availablePoints"));
		shoopingCarDetail.setProcessingFee(jsonObject.optString("processingFee"));
		shoopingCarDetail.setShippingFee(jsonObject.optString("shippingFee"));
		shoopingCarDetail.setTotalFinalPrice(jsonObject.optString("totalFinalPrice"));
		shoopingCarDetail.setLinepayUrl(jsonObject.optString("linepayUrl"));
	}
	
	public ShoopingCarDetail stringToShoopingCarDetail(String jsonString){
		ShoopingCarDetailImpl shoopingCarDetail = new ShoopingCarDetailImpl();
		stringToShoopingCarDetail(jsonString, shoopingCarDetail);
		return shoopingCarDetail;
	}
	
	
	private ArrayList<Order> parseJSONArrayToOrderList(JSONArray array) {
		return Tools.jsonArrayToArrayList(array,
				new Tools.CallBack2<Order>() {
					@Override
					public Order parse(JSONObject object) {
						Order order = new OrderImpl();
						
						order.setOrderNo(object.optString("orderNo"));
						JSONArray productList = object.optJSONArray("productList");
						// An empty productList is skipped as well as a missing one. An empty
						// orderList, by contrast, still sets an empty list.
						if (productList != null && productList.length() > 0) {
							order.setProductList(parseJSONArrayToProductList(productList));
						}
						
						return order;
					}
				});
	}
	
	private ArrayList<Product> parseJSONArrayToProductList(JSONArray array) {
		return Tools.jsonArrayToArrayList(array,
				new Tools.CallBack2<Product>() {
					
					@Override
					public Product parse(JSONObject object) {
						Product product = new ProductImpl();
						product.setCategory(object.optString("category"));
						product.setProductID(object.optString("productID"));
						product.setTitle(object.optString("title"));
						product.setSmallPhoto(object.optString("smallPhoto"));
						product.setListPrice(object.optString("listPrice"));
						// The quantity stays a string like the prices; nothing here converts it to
						// a number.
						product.setNum(object.optString("num"));
						
						product.setSpecID(object.optString("specID"));
						product.setSpecTitle(object.optString("specTitle"));
						
						product.setErrorMessage(object.optString("errorMessage"));
						
						return product;
					}
				});
	}
}
