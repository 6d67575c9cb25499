/*
 * Callbacks a model uses to report results to its screen: success with or without an object, a
 * server message, a view-tied error, and network errors by task tag.
 */
package com.zalberex.e7linecloud.view.common;

import com.zalberex.wrapper.connection.AsyncTasks;

/**
 * Callbacks a screen receives from its model.
 */
public interface BaseDelegate {
    void verifyError(android.view.View v);

    void modelSuccess();

    void serverWarningMsg(String resultMsg);

    void modelSuccess(Object obj);

    void networkError(AsyncTasks tag);

    void networkError(AsyncTasks tag, Object content, String msg);
}
