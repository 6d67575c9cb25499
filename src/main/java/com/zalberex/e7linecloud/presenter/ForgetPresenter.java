/*
 * Declares the password-recovery steps: verification and reset each take a Password, and the
 * captcha request takes nothing.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.Password;

public interface ForgetPresenter {
	void doVerification(Password password);
	void doResetPwd(Password password);
	void doCaptcha();
	void modelSuccess(Api api,String string);
}
