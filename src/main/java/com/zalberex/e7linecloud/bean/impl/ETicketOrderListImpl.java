/*
 * Holds one page of order results, the paging values as strings and the list of ETicketOrderImpl
 * entries, with toString summarising totalPage and every order.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.ETicketOrderList;

import java.util.ArrayList;

public class ETicketOrderListImpl implements ETicketOrderList {
    public String totalPage; // 总页数
    public String currentPage;
    public String numPerPage;
    public ArrayList<ETicketOrderImpl> orderList; //订单

    @Override
    public String getTotalPage() {
        return totalPage;
    }

    @Override
    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public String getNumPerPage() {
        return numPerPage;
    }

    @Override
    public void setNumPerPage(String numPerPage) {
        this.numPerPage = numPerPage;
    }

    @Override
    public ArrayList<ETicketOrderImpl> getOrderList() {
        // Creates the list lazily so callers always get a non-null list, even after
        // setOrderList(null); the created list is kept, so additions made through it stick.
        if (orderList == null) orderList = new ArrayList<>();
        return orderList;
    }

    @Override
    public void setOrderList(ArrayList<ETicketOrderImpl> orderList) {
        this.orderList = orderList;
    }

    @Override
    public String toString() {
        // Each order is wrapped in brackets using its toStringData, e.g. two orders give
        // "[ETicketOrderImpl{...}][ETicketOrderImpl{...}]"; a null or empty list leaves the
        // orderList part blank, and currentPage and numPerPage are not printed.
        StringBuilder list = new StringBuilder();
        if (orderList != null && orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                list.append("[");
                list.append(orderList.get(i).toStringData());
                list.append("]");
            }
        }
        return "ETicketOrderListImpl{" +
                "totalPage='" + totalPage + '\'' +
                ", orderList=" + list +
                '}';
    }
}
