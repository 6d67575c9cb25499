/*
 * Declares keyword loading and keyword search, both writing into caller-supplied lists, plus a
 * modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.KeyWord;
import com.zalberex.e7linecloud.bean.SearchGoods;

import java.util.ArrayList;

public interface KeyWordPresenter {
	void doKeyword(ArrayList<KeyWord> keyWords);
	void doSearchGoods(String keyword,ArrayList<SearchGoods> searchGoodses);
	void modelSuccess(Api api,String string);
}
