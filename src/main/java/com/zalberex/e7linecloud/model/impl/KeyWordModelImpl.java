/*
 * Backs keyword search with two requests: a GET for the keyword list and a POST that sends one
 * keyword and builds grouped search results. Both fill caller-owned ArrayLists and then call
 * KeyWordPresenter.modelSuccess with the Api constant and an empty string, leaving the presenter
 * to read the list. Failures are reported as Api.ClientError with a status string. Connections
 * come from E7lineApplication.genConnection through a ConnHttpUrl factory.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.KeyWord;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.bean.impl.GoodsImpl;
import com.zalberex.e7linecloud.bean.impl.SearchGoodsImpl;
import com.zalberex.e7linecloud.model.KeyWordModel;
import com.zalberex.e7linecloud.presenter.KeyWordPresenter;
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

public class KeyWordModelImpl implements KeyWordModel {

	/**
	 * Loads the keyword list. The GET sends no body, and Json.stringToVos maps the response as
	 * KeyWord entries into data.
	 */
	@Override
	public void getKeyword(final KeyWordPresenter presenter,
			final ArrayList<KeyWord> data) {
		Request.GET(new StatusHandle() {
			
			

			@Override
			public void successful(String httpResult) {
				Json.getInstance().stringToVos(httpResult, data, KeyWord.class);
				presenter.modelSuccess(Api.GetKeyword, "");
			}

			@Override
			public void unauthorizedError(String[] errorContent)
					throws JSONException {
				presenter.modelSuccess(Api.ClientError, "401");
			}

			// A 400 here shows no dialog, unlike serverError below; only the presenter hears of
			// it.
			@Override
			public void clientError(String[] errorContent) throws JSONException {
				presenter.modelSuccess(Api.ClientError, "400");
			}

			@Override
			public void serverError(String[] errorContent) throws JSONException {
				AlertWindow.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
				presenter.modelSuccess(Api.ClientError, "500");

			}

			@Override
			public void versionError(String[] errorContent) throws JSONException {
				E7lineApplication.VersionWaring();
			}
		}, new ConnHttpUrl() {
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.GetKeyword.toString());
			}
		}, false, false);
	}

	/**
	 * Posts the keyword and turns the response into one SearchGoods per category, each holding its
	 * products. Results are added to data, which this method never clears.
	 */
	@Override
	public void searchProdcutList(final KeyWordPresenter presenter,String keyword,final ArrayList<SearchGoods> data){
		Request.POST(new StatusHandle() {
			
			

			@Override
			public void successful(String httpResult) {
				// object stays null when the body is not JSON. The null check below then skips all
				// parsing, yet the presenter is still notified, with data unchanged.
				JSONObject object = null;
				try {
					object = new JSONObject(httpResult);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(object != null){
					// The opt reads return null or a default instead of throwing, so missing keys
					// or non-object elements are skipped rather than stopping the whole list. For
					// example, a productList of three entries where one is not an object yields
					// two Goods.
					JSONArray categoryList = object.optJSONArray("categoryList");
					if(categoryList != null && categoryList.length() > 0){
						for (int i = 0; i < categoryList.length(); i++) {
							JSONObject category = categoryList.optJSONObject(i);
							if(category == null)continue;
							SearchGoods sgVo = new SearchGoodsImpl();
							String categorySum = category.optString("categorySum");
							String ctg = category.optString("category");
							sgVo.setCategorySum(categorySum);
							sgVo.setCategory(ctg);
							// A category with no productList is still added, holding an empty
							// product list.
							ArrayList<Goods> products = new ArrayList<>();
							JSONArray productList = category.optJSONArray("productList");
							if(productList != null && productList.length() > 0){
								for (int j = 0; j < productList.length(); j++) {
									JSONObject product = productList.optJSONObject(j);
									if(product == null)continue;
									// Fields are copied by hand rather than through
									// Json.stringToVo, so only these nine keys reach the Goods
									// object.
									Goods gVo = new GoodsImpl();
									String productID = product.optString("productID");
									String title = product.optString("title");
									String smallPhoto = product.optString("smallPhoto");
									String timeLeft = product.optString("timeLeft");
									String discountRate = product.optString("discountRate");
									String rePrice = product.optString("rePrice");
									String listPrice = product.optString("listPrice");
									String recentInventory = product.optString("recentInventory");
									String productStatus = product.optString("productStatus");
									gVo.setProductID(productID);
									gVo.setTitle(title);
									gVo.setSmallPhoto(smallPhoto);
									gVo.setTimeLeft(timeLeft);
									gVo.setDiscountRate(discountRate);
									gVo.setRePrice(rePrice);
									gVo.setListPrice(listPrice);
									gVo.setRecentInventory(recentInventory);
									gVo.setProductStatus(productStatus);
									products.add(gVo);
								}
							}
							sgVo.setProductList(products);
							data.add(sgVo);
						}
					}
				}
				presenter.modelSuccess(Api.SearchProdcutList, "");
			}
			// Only the 401, version and client handlers are overridden here; serverError keeps the
			// StatusHandle version.
			@Override
			public void unauthorizedError(String[] errorContent) throws JSONException{
				presenter.modelSuccess(Api.ClientError, "401");
			}
			@Override
			public void versionError(String[] errorContent) throws JSONException{
				E7lineApplication.VersionWaring();
			}
			// Passes the real status from errorContent[0] instead of a fixed "400", and shows the
			// message through E7lineApplication.Warning rather than AlertWindow.
			@Override
			public void clientError(String[] errorContent) throws JSONException {
				E7lineApplication.Warning(new JSONObject(errorContent[1]).getString("Message") + "(" + errorContent[0] + ")", null);
				presenter.modelSuccess(Api.ClientError, errorContent[0]);
			}
		}, new ConnHttpUrl() {
			
			@Override
			public HttpURLConnection create() {
				return E7lineApplication.genConnection(Api.SearchProdcutList.toString());
			}
		}, Json.getInstance().keyValueToString("keyword", keyword),true,false);
	}
}
