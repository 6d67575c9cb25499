/*
 * Holds one page of travel orders plus the paging figures (total pages, current page and items per
 * page, all as strings) and renders them as text. getOrderList creates an empty list on first use,
 * so callers can add orders straight to the returned list.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.TravelOrderList;

import java.util.ArrayList;

public class TravelOrderListImpl implements TravelOrderList{
    /**
     * Paging values are kept as strings exactly as supplied; nothing here converts or checks them.
     */
    public String totalPage;
    public String currentPage;
    public String numPerPage;
    public ArrayList<TravelOrderImpl> orderList ;
    /**
     * @return the totalPage
     */
    @Override
    public String getTotalPage() {
        return totalPage;
    }

    /**
     * @param totalPage the totalPage to set
     */
    @Override
    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * @return the currentPage
     */
    @Override
    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * @param currentPage the currentPage to set
     */
    @Override
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * @return the numPerPage
     */
    @Override
    public String getNumPerPage() {
        return numPerPage;
    }

    /**
     * @param numPerPage the numPerPage to set
     */
    @Override
    public void setNumPerPage(String numPerPage) {
        this.numPerPage = numPerPage;
    }

    /**
     * @return the orderList
     */
    @Override
    public ArrayList<TravelOrderImpl> getOrderList() {
        // Because of the lazy creation, this getter never returns null, even after
        // setOrderList(null). Later calls return the same list object.
        if(orderList==null){
            orderList = new ArrayList<TravelOrderImpl>();
        }
        return orderList;
    }

    /**
     * @param  orderList the orderList to set
     */
    @Override
    public void setOrderList(ArrayList<TravelOrderImpl> orderList) {
        this.orderList = orderList;
    }

    @Override
    public String toString() {

        if(this.orderList!=null&&this.orderList.size()>0){
            for(int i=0;i<this.orderList.size();i++){
                this.orderList.get(i).toString();
            }
        }

        // The orderList part uses ArrayList's own toString, which calls each order's toString
        // inside square brackets. A null list prints as null.
        return "TravelOrderListImpl{" +
                "totalPage='" + totalPage + '\'' +
                ", currentPage='" + currentPage + '\'' +
                ", numPerPage='" + numPerPage + '\'' +
                ", orderList=" + orderList +
                '}';
    }
}
