/*
 * Declares two void calls with identical parameter lists, a WeekPresenter plus WeekList and
 * ActivityList ArrayLists, that differ only in name.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.ActivityList;
import com.zalberex.e7linecloud.bean.WeekList;
import com.zalberex.e7linecloud.presenter.WeekPresenter;

import java.util.ArrayList;

public interface WeekModel {
    void getWeekList(WeekPresenter presenter, ArrayList<WeekList> weekLists, ArrayList<ActivityList> activityLists);

    void getWeekList_Home(WeekPresenter presenter, ArrayList<WeekList> weekLists, ArrayList<ActivityList> activityLists);
}
