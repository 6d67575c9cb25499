/*
 * Connects a View to EventPointModelImpl. Each request is delegated with this presenter as the
 * callback, and modelSuccess passes the Api tag and response text straight to the view.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.model.EventPointModel;
import com.zalberex.e7linecloud.model.impl.EventPointModelImpl;
import com.zalberex.e7linecloud.presenter.EventPointPresenter;

/**
 * Fetches point activity records from lastItemNum on; showProgress is passed to the model
 * unchanged.
 */
public class EventPointPresenterImpl implements EventPointPresenter {

    /**
     * Both fields are public, so other code can replace the model or the view after construction.
     */
    public EventPointModel model;
    public View view;

    public EventPointPresenterImpl (View view){
        this.view= view;
        this.model = new EventPointModelImpl();
    }

    @Override
    public void getPointActivityRecord(String lastItemNum, boolean showProgress) {
        model.getPointActivityRecord(this, lastItemNum, showProgress);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        view.successView(api, data);
    }

}
