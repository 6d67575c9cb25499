/*
 * Holds a page of travel-point records, with paging values as strings and point totals as Integer
 * objects, and renders the whole structure through toStringData. The list and the totals have no
 * defaults, so their getters return null until the matching setter is called. toStringData asks
 * each TravelPointsData entry for its own toStringData, so its output also depends on how that
 * type renders itself.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.TravelPointDetail;
import com.zalberex.e7linecloud.bean.TravelPointsData;

import java.util.ArrayList;

public class TravelPointDetailImpl implements TravelPointDetail {
    private String TotalPage;
    private String CurrentPage;
    private String NumPerPage;
    /**
     * This is a boxed Integer, so it can be null when no total was set. Unboxing it into an int
     * would then throw NullPointerException.
     */
    private Integer TotalPoints;
    /**
     * Also boxed, so it is null until setDepositePoints is called and prints as null in
     * toStringData.
     */
    private Integer DepositePoints;
    /**
     * There is no lazy creation here, so getTravelPointsDataList returns null until the list is
     * set.
     */
    private ArrayList<TravelPointsData> travelPointsDataList;
    /**
     * @return the totalPage
     */
    @Override
    public String getTotalPage() {
        return TotalPage;
    }

    /**
     * @param totalPage the totalPage to set
     */
    @Override
    public void setTotalPage(String totalPage) {
        this.TotalPage = totalPage;
    }

    /**
     * @return the currentPage
     */
    @Override
    public String getCurrentPage() {
        return CurrentPage;
    }

    /**
     * @param currentPage the currentPage to set
     */
    @Override
    public void setCurrentPage(String currentPage) {
        this.CurrentPage = currentPage;
    }

    /**
     * @return the numPerPage
     */
    @Override
    public String getNumPerPage() {
        return NumPerPage;
    }

    /**
     * @param numPerPage the numPerPage to set
     */
    @Override
    public void setNumPerPage(String numPerPage) {
        this.NumPerPage = numPerPage;
    }

    @Override
    public Integer getTotalPoints() {
        return TotalPoints;
    }

    @Override
    public void setTotalPoints(Integer totalpoints) {
        this.TotalPoints = totalpoints;
    }

    @Override
    public Integer getDepositePoints() {
        return DepositePoints;
    }

    @Override
    public void setDepositePoints(Integer depositepoints) {
        this.DepositePoints = depositepoints;
    }

    /**
     * @return the travelPointsDataList
     */
    @Override
    public ArrayList<TravelPointsData> getTravelPointsDataList() {
        return travelPointsDataList;
    }

    /**
     * @param  travelPointsDataList the travelPointsDataList to set
     */
    @Override
    public void setTravelPointsDataList(ArrayList<TravelPointsData> travelPointsDataList) {
        this.travelPointsDataList = travelPointsDataList;
    }

    @Override
    public String toStringData(){
        // Each entry's toStringData is wrapped in square brackets and appended with no separator.
        // For example, two entries that render as A and B give [A][B]. A null or empty list leaves
        // the builder empty, so the output shows travelPointsDataList= followed directly by the
        // closing brace.
        StringBuilder tempString = new StringBuilder();
        if(travelPointsDataList!=null&&travelPointsDataList.size()>0){
            for(int i=0;i<travelPointsDataList.size();i++){
                tempString.append("["+travelPointsDataList.get(i).toStringData()+"]");
            }
        }
        return "TravelPointDetailImpl{" +
                "TotalPage='" + TotalPage + '\'' +
                ", CurrentPage='" + CurrentPage + '\'' +
                ", NumPerPage='" + NumPerPage + '\'' +
                ", TotalPoints=" + TotalPoints +
                ", DepositePoints=" + DepositePoints +
                ", travelPointsDataList=" + tempString +
                '}';
    }
}
