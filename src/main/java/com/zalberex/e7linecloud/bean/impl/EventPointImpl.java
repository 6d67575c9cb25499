/*
 * Holds remaining points and their expiry date, both as strings returned exactly as set.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.EventPoint;

public class EventPointImpl implements EventPoint {
    /**
     * Text, not a number, so a caller that adds or compares points must parse it first.
     */
    private String remainPoint;
    private String expireDate;

    public EventPointImpl() {
    }

    @Override
    public String getRemainPoint() {
        return remainPoint;
    }

    @Override
    public void setRemainPoint(String remainPoint) {
        this.remainPoint = remainPoint;
    }

    @Override
    public String getExpireDate() {
        return expireDate;
    }

    @Override
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
