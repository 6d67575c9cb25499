/*
 * Describes one point balance by ID, title and available points, all strings set and read through
 * plain accessors; the empty constructor leaves all three null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Point;

public class PointImpl implements Point {

    private String pointID;
    private String pointTitle;
    /**
     * Kept as text, so callers must parse it before comparing or adding balances.
     */
    private String availablePoints;

    public PointImpl() {

    }


    @Override
    public String getPointID() {
        return pointID;
    }

    @Override
    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    @Override
    public String getPointTitle() {
        return pointTitle;
    }

    @Override
    public void setPointTitle(String pointTitle) {
        this.pointTitle = pointTitle;
    }

    @Override
    public String getAvailablePoints() {
        return availablePoints;
    }

    @Override
    public void setAvailablePoints(String availablePoints) {
        this.availablePoints = availablePoints;
    }

}
