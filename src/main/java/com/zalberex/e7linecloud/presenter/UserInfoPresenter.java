/*
 * Declares updating the user's data from a UserInfo, plus its modelSuccess string callback.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.UserInfo;

public interface UserInfoPresenter {
	void doUserDataUpdate(UserInfo userInfo);
	void modelSuccess(Api api,String string);
}
