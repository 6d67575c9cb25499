/*
 * Loads the question-and-answer list through QAModelImpl and hands whatever object the model
 * returns straight to the View2. There is no null check, so view2 must be non-null before a result
 * arrives.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.model.QAModel;
import com.zalberex.e7linecloud.model.impl.QAModelImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.QAPresenter;

public class QAPresenterImpl implements QAPresenter {
    private QAModel model;
    private View2 view2;

    public QAPresenterImpl(View2 view2) {
        this.view2 = view2;
        model = new QAModelImpl();
    }

    @Override
    public void loadQAList() {
        model.loadQAList(this);
    }

    @Override
    public void modelSuccess(Api api, Object o) {
        view2.successView(api, o);
    }
}
