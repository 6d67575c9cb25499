/*
 * Declares one void call that takes only a QAPresenter.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.presenter.QAPresenter;

public interface QAModel {
    void loadQAList(QAPresenter presenter);
}
