/*
 * Declares a contact-us request taking a Contact, plus a modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Contact;

public interface AboutPresenter {
	void doContactUsUserData(Contact contact);
	void modelSuccess(Api api,String string);
}
