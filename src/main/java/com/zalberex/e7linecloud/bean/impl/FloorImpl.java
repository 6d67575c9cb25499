/*
 * Holder implementing Floor for an ID and a name; the no-argument constructor leaves both null,
 * the two-argument one sets both at once, and the setters replace them without checks.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Floor;

public class FloorImpl implements Floor{
    public FloorImpl(){

    }
    public FloorImpl(String floorID, String floorName) {
        this.floorID = floorID;
        this.floorName = floorName;
    }

    private String floorID;
    private String floorName;

    @Override
    public String getFloorID() {
        return floorID;
    }

    @Override
    public void setFloorID(String floorID) {
        this.floorID = floorID;
    }

    @Override
    public String getFloorName() {
        return floorName;
    }

    @Override
    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
