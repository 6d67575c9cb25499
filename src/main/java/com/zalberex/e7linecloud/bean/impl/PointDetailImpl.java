/*
 * Holds a point summary, with awarded, spent, real award and real award special points all kept as
 * strings, together with a list of PointHistory entries. Each value is stored and returned as
 * given through its accessor pair. The class does no arithmetic between the point figures, so any
 * totals must already be consistent when set.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.PointHistory;

import java.util.ArrayList;

public class PointDetailImpl implements PointDetail {

    private String awardedPoints;
    private String spendPoint;
    private String realAwardPoints;
    private String realAwardSpecialPoints;
    /**
     * Null until setPointHistoryList runs, because no constructor creates it; the list is kept by
     * reference, not copied.
     */
    private ArrayList<PointHistory> pointHistoryList;


    @Override
    public String getAwardedPoints() {
        return awardedPoints;
    }

    @Override
    public void setAwardedPoints(String awardedPoints) {
        this.awardedPoints = awardedPoints;
    }

    @Override
    public String getSpendPoint() {
        return spendPoint;
    }

    @Override
    public void setSpendPoint(String spendPoint) {
        this.spendPoint = spendPoint;
    }

    @Override
    public String getRealAwardPoints() {
        return realAwardPoints;
    }

    @Override
    public void setRealAwardPoints(String realAwardPoints) {
        this.realAwardPoints = realAwardPoints;
    }

    @Override
    public String getRealAwardSpecialPoints() {
        return realAwardSpecialPoints;
    }

    @Override
    public void setRealAwardSpecialPoints(String realAwardSpecialPoints) {
        this.realAwardSpecialPoints = realAwardSpecialPoints;
    }

    @Override
    public ArrayList<PointHistory> getPointHistoryList() {
        return pointHistoryList;
    }

    @Override
    public void setPointHistoryList(ArrayList<PointHistory> pointHistoryList) {
        this.pointHistoryList = pointHistoryList;
    }
}
