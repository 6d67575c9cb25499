/*
 * Declares one callback, successView, taking an Api and an untyped result.
 */
package com.zalberex.e7linecloud.normal;

import com.zalberex.e7linecloud.Api;

public interface View2 {
	void successView(Api api, Object object);
	
}
