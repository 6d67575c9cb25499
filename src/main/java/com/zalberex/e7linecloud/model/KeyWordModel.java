/*
 * Declares two void calls that each take a KeyWordPresenter plus an ArrayList, one of KeyWord and
 * one of SearchGoods.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.KeyWord;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.presenter.KeyWordPresenter;

import java.util.ArrayList;

public interface KeyWordModel {
    void getKeyword(KeyWordPresenter presenter, ArrayList<KeyWord> keyWordList);

    void searchProdcutList(KeyWordPresenter presenter, String url, ArrayList<SearchGoods> searchGoodsList);
}
