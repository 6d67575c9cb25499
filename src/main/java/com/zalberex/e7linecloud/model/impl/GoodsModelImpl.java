/*
 * Wraps four product endpoints as POST calls through Request, each pairing a StatusHandle callback
 * with a ConnHttpUrl factory that opens the connection for one Api constant. Results go back to a
 * GoodsPresenter or WeekPresenter through modelSuccess, tagged with the Api constant, while 400
 * and 500 failures are tagged Api.ClientError with a status string. The list calls fill
 * caller-owned ArrayLists in place before notifying, so the presenter reads the list after the
 * callback. The detail calls pass on the raw response text instead.
 */
package com.zalberex.e7linecloud.model.impl;

import android.content.DialogInterface;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.GoodsSub;
import com.zalberex.e7linecloud.bean.impl.GoodsImpl;
import com.zalberex.e7linecloud.model.GoodsModel;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.WeekPresenter;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.AlertWindow;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsModelImpl implements GoodsModel {

	/**
	 * Loads one page of products, posting category, subCategoryID and lastItemNum as a JSON body
	 * built by keyValueToString. Parsed items are added to data, and the raw response is also
	 * passed to the presenter.
	 */
	@Override
	public void getProductList(final GoodsPresenter presenter, String category, String subCategoryId, String lastItemNum, final ArrayList<Goods> data, final boolean clear) {
		Request.POST(new StatusHandle() {
			
			@Override
			public void successful(String httpResult) {
				// Clearing happens before parsing, so with clear true a malformed response still
				// leaves data empty. With clear false, e.g. 10 items already held and 5 returned,
				// data ends with 15.
				if(clear){
					data.clear();
				}
				// Each productList element is serialized again and mapped onto a fresh GoodsImpl
				// by Json.stringToVo. If the body is not JSON or lacks productList, the exception
				// is only printed, and items added before the failure stay in data.
				try {
					JSONObject json = new JSONObject(httpResult);
					JSONArray dataArray = json.getJSONArray("productList");
					for (int i = 0; i < dataArray.length(); i++) {
						GoodsImpl vo = new GoodsImpl();
						Json.getInstance().stringToVo(dataArray.getJSONObject(i).toString(), vo);
						data.add(vo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs whether or not parsing succeeded, so the presenter is notified after every
				// successful HTTP status.
				presenter.modelSuccess(Api.GetProductList, httpResult);
			}
			@Override
			public void unauthorizedError(String[] errorContent) throws JSONException{
				// A 401 shows no dialog; only the "401" marker reaches the presenter.
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void clientError(String[] errorContent) throws JSONException {
				// errorContent[0] holds the status and errorContent[1] a JSON body with a Message
				// field, e.g. {"400", "{\"Message\":\"Bad input\"}"} shows "Bad input(400)". If
				// the body is not such JSON, the JSONException leaves the handler before the
				// presenter is called.
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
				presenter.modelSuccess(Api.ClientError, "400");
			}				@Override
			public void serverError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")",null);
				presenter.modelSuccess(Api.ClientError, "500");
			}
			@Override
			public void versionError(String[] errorContent) throws JSONException{
				E7lineApplication.VersionWaring();
			}				}, new ConnHttpUrl() {
					
					@Override
					public HttpURLConnection create() {
						// Factory for the connection that Request uses; the URL comes from the Api
						// constant's string form.
						return E7lineApplication.genConnection(Api.GetProductList.toString());
					}
				}, Json.getInstance().keyValueToString("category", 
						 category, "subCategoryID", subCategoryId,"lastItemNum",lastItemNum),false,false);
	}

	/**
	 * Fetches the sub-categories of one category. Mapping the response into data is left to
	 * Json.stringToVos, and nothing here clears data first.
	 */
	@Override
	public void getSubCategory(final GoodsPresenter presenter,String category,final ArrayList<GoodsSub> data) {
		Request.POST(new StatusHandle() {
			
			@Override
			public void successful(String httpResultJson) {
				Json.getInstance().stringToVos(httpResultJson, data, GoodsSub.class);
				// Sends an empty string because the result is already in data.
				presenter.modelSuccess(Api.GetSubCategory, "");
				
			}
			@Override
			public void unauthorizedError(String[] errorContent) throws JSONException{
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void clientError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
				presenter.modelSuccess(Api.ClientError, "400");
			}				@Override
			public void serverError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")",null);
				presenter.modelSuccess(Api.ClientError, "500");
			}
			@Override
			public void versionError(String[] errorContent) throws JSONException{
				E7lineApplication.VersionWaring();
			}				}, new ConnHttpUrl() {
					
					@Override
					public HttpURLConnection create() {
						return E7lineApplication.genConnection(Api.GetSubCategory.toString());
					}
				}, Json.getInstance().keyValueToString("category", 
						 category),false,false);
	}

	/**
	 * Posts the whole Goods object serialized by voToString and passes the raw detail response to
	 * a WeekPresenter.
	 */
	@Override
	public void getGoodsDetail(final WeekPresenter presenter,Goods good) {
		Request.POST(new StatusHandle() {
			
			

			@Override
			public void successful(String httpResult) {
				presenter.modelSuccess(Api.GetProductDetail, httpResult);
			}
			@Override
			public void unauthorizedError(String[] errorContent) throws JSONException{
				// Unlike the list calls, a 401 here is reported under Api.GetProductDetail, so the
				// presenter must tell "401" apart from a real detail body arriving on the same
				// tag.
				presenter.modelSuccess(Api.GetProductDetail, "401");
			}
			@Override
			public void clientError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
				presenter.modelSuccess(Api.ClientError, "400");
			}				@Override
			public void serverError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")",null);
				presenter.modelSuccess(Api.ClientError, "500");
			}
			@Override
			public void versionError(String[] errorContent) throws JSONException{
				E7lineApplication.VersionWaring();
			}				}, new ConnHttpUrl() {
					
					@Override
					public HttpURLConnection create() {
						return E7lineApplication.genConnection(Api.GetProductDetail.toString());
					}
				}, Json.getInstance().voToString(good),true,false);
	}

	/**
	 * Requests one product's detail by category and productID and passes on the raw response,
	 * tagging results the same way as getGoodsDetail.
	 */
	@Override
	public void getProductDetail(final GoodsPresenter presenter, String category,
			String productID) {
		Request.POST(new StatusHandle() {
			
			@Override
			public void successful(String httpResult) {
				presenter.modelSuccess(Api.GetProductDetail, httpResult);
			}
			@Override
			public void unauthorizedError(String[] errorContent) throws JSONException{
				presenter.modelSuccess(Api.GetProductDetail, "401");
			}
			@Override
			public void clientError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
				presenter.modelSuccess(Api.ClientError, "400");
			}				@Override
			public void serverError(String[] errorContent) throws JSONException {
				// Here the server-error dialog gets a click listener, so clicking its button opens
				// MainActivity through IntentActy. The presenter is notified right away, without
				// waiting for the click.
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						E7lineApplication.IntentActy(MainActivity.class, true, null);
					}
				});
				presenter.modelSuccess(Api.ClientError, "500");
			}
			@Override
			public void versionError(String[] errorContent) throws JSONException{
				E7lineApplication.VersionWaring();
			}				}, new ConnHttpUrl() {
					
					@Override
					public HttpURLConnection create() {
						return E7lineApplication.genConnection(Api.GetProductDetail.toString());
					}
				}, Json.getInstance().keyValueToString(
						 "category", 
						 category
						,"productID"
						,productID),true,false);
	}

}
