/*
 * Holder implementing E7linePoint with three strings, nomalPoint, specialPoint and availablePoint,
 * stored and returned unchanged with no parsing, defaults or checks, so each starts as null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.E7linePoint;

public class E7linePointImp implements E7linePoint{

    private String nomalPoint;
    private String specialPoint;
    private String availablePoint;

    @Override
    public String getAvailablePoint() {
        return availablePoint;
    }

    @Override
    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    /**
     * Reads the field nomalPoint; getNormalPoint and setNormalPoint are the only accessors in this
     * class that touch it.
     */
    @Override
    public String getNormalPoint() {
        return nomalPoint;
    }

    @Override
    public void setNormalPoint(String nomalPoint) {
        this.nomalPoint = nomalPoint;
    }

    @Override
    public String getSpecialPoint() {
        return specialPoint;
    }

    @Override
    public void setSpecialPoint(String specialPoint) {
        this.specialPoint = specialPoint;
    }
}
