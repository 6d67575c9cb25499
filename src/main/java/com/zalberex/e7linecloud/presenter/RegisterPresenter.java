/*
 * Declares the registration checks, one with GSSO and one on company name, both taking a Check,
 * plus saving a UserInfo.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.UserInfo;

public interface RegisterPresenter {
	void doCheckWithGSSO(Check check);
	void doCheckCompanyName(Check check);
	void doUserEdit(UserInfo userInfo);
	void modelSuccess(Api api,String string);
}
