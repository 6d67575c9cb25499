/*
 * Relays keyword requests to KeyWordModelImpl: one loads the keyword list into a caller-supplied
 * list, the other searches products for a keyword into another list. Replies reach the View
 * unchanged through modelSuccess.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.KeyWord;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.model.KeyWordModel;
import com.zalberex.e7linecloud.model.impl.KeyWordModelImpl;
import com.zalberex.e7linecloud.presenter.KeyWordPresenter;

import java.util.ArrayList;

public class KeyWordPresenterImpl implements KeyWordPresenter {

    private KeyWordModel keyWordModel;
    private View view;
    
    public KeyWordPresenterImpl (View view) {
        this.view = view;
        keyWordModel = new KeyWordModelImpl();
    }

    @Override
    public void doKeyword(ArrayList<KeyWord> keyWordArrayList) {
        keyWordModel.getKeyword(this, keyWordArrayList);
    }

    @Override
    public void doSearchGoods(String keyword, ArrayList<SearchGoods> searchGoodsArrayList) {
        // The caller's result list is emptied first, so entries from an earlier search are gone
        // before the model fills it again.
        searchGoodsArrayList.clear();
        keyWordModel.searchProdcutList(this, keyword, searchGoodsArrayList);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        view.successView(api, data);
    }
}
