/*
 * Declares loading weekly and activity lists into two caller-supplied lists, in a home variant and
 * a full variant. It also declares a product-detail lookup for one WeekList entry.
 */
package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.bean.ActivityList;
import com.zalberex.e7linecloud.bean.WeekList;

import java.util.ArrayList;

public interface WeekPresenter {
	void getWeekList_Home(final ArrayList<WeekList> arrWeekList, ArrayList<ActivityList> arrActivityList);
	void getWeekList(final ArrayList<WeekList> arrWeekList, ArrayList<ActivityList> arrActivityList);
	void modelSuccess(Api api,String string);
	void getnProductDetail(WeekList week);
}
