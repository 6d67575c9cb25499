/*
 * Holder implementing Department for an ID, an address and a list of Floor entries; the strings
 * are stored as given and the list is shared by reference, not copied, in both the getter and the
 * setter.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.Floor;

import java.util.ArrayList;

public class DepartmentImpl implements Department{
    private String departmentID;		// 部门ID(string)
    private String departmentAddress;	// 部门地址(string)
    /**
     * Starts as an empty list, so getFloorList never returns null unless setFloorList was given
     * null; the getter hands out this same list, so adding to it changes the department.
     */
    private ArrayList<Floor> floorList = new ArrayList<>();

    @Override
    public String getDepartmentID() {
        return departmentID;
    }

    @Override
    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    @Override
    public String getDepartmentAddress() {
        return departmentAddress;
    }

    @Override
    public void setDepartmentAddress(String departmentAddress) {
        this.departmentAddress = departmentAddress;
    }

    @Override
    public ArrayList<Floor> getFloorList() {
        return floorList;
    }

    @Override
    public void setFloorList(ArrayList<Floor> floorList) {
        this.floorList = floorList;
    }
}
