/*
 * Declares sending an e-ticket by code and its modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;

public interface ETicketPresenter {
	void sendETicket(String code);
	void modelSuccess(Api api,String string);
}
