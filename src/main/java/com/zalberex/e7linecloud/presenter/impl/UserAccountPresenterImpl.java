/*
 * Handles logout, profile, order, point, travel and e-ticket requests by delegating each one to
 * UserAccountModelImpl, with this presenter as the callback target. The lists and beans passed in
 * go to the model as given, and all results go to the single View supplied at construction.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ETicketDeliveryDetailList;
import com.zalberex.e7linecloud.bean.ETicketOrderList;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.Point;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.PointHistory;
import com.zalberex.e7linecloud.bean.TravelOrderList;
import com.zalberex.e7linecloud.bean.TravelPointDetail;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.model.UserAccountModel;
import com.zalberex.e7linecloud.model.impl.UserAccountModelImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;

import java.util.ArrayList;

/**
 * Forwards account, order, point, travel and e-ticket requests to UserAccountModelImpl. Overloads
 * that take paging, title or status strings pass them on unchanged, and every result returns
 * through modelSuccess.
 */
public class UserAccountPresenterImpl implements UserAccountPresenter {
    private View userAccount;
    private UserAccountModel userAccountModel;

    public UserAccountPresenterImpl(View userAccount) {
        this.userAccount = userAccount;
        this.userAccountModel = new UserAccountModelImpl();
    }

    @Override
    public void doLogout() {
        // Logout sends no data; the model receives only this presenter, so it can report back.
        userAccountModel.setLogout(this);
    }

    @Override
    public void doUser(UserInfo userInfo) {
        userAccountModel.getUser(this, userInfo);
    }

    @Override
    public void doOrderList(ArrayList<OrderRecordList> productList) {
        userAccountModel.getOrderList(this, productList);
    }

    @Override
    public void doPointList(ArrayList<Point> pointArray) {
        userAccountModel.getPointList(this, pointArray);
    }

    @Override
    public void doPointDetail(PointDetail pointDetail) {
        // Both point-detail overloads pass the fixed string "1" as the model's first argument,
        // ahead of the caller's data. Changing it alters every point-detail request from this
        // presenter.
        userAccountModel.getPointDetail(this, "1", pointDetail);
    }

    @Override
    public void doPointDetail(String lastItemNum, ArrayList<PointHistory> Phlist) {
        // lastItemNum and the history list go to the model after the same fixed "1".
        userAccountModel.getPointDetail(this, "1", lastItemNum, Phlist);
    }

    @Override
    public void doTravelPoints(TravelPointDetail travelPointDetail) {
        userAccountModel.getTravelPoints(this, travelPointDetail);
    }

    @Override
    public void doTravelPoints(TravelPointDetail travelPointDetail, String numPerPage, String currentPage) {
        // numPerPage and currentPage are strings passed unchanged, so inputs "10" and "2" reach
        // the model as "10" and "2". The shorter overload sends no paging values at all.
        userAccountModel.getTravelPoints(this, travelPointDetail, numPerPage, currentPage);
    }

    @Override
    public void doTravelWeb(TravelWebData travelWebData) {
        userAccountModel.getTravelWebData(this, travelWebData);
    }

    @Override
    public void doTravelOrderList(TravelOrderList travelOrderList) {
        userAccountModel.getTravelOrderList(this, travelOrderList);
    }

    @Override
    public void doTravelOrderList(TravelOrderList travelOrderList, String numPerPage, String currentPage) {
        userAccountModel.getTravelOrderList(this, travelOrderList, numPerPage, currentPage);
    }

    @Override
    public void doETicketOrderList(ETicketOrderList orderList) {
        userAccountModel.getETicketOrderList(this, orderList);
    }

    @Override
    public void doETicketOrderList(ETicketOrderList orderList, String status, String title, String numPerPage, String currentPage) {
        // status, title, numPerPage and currentPage are all strings in this order. Swapping two of
        // them still compiles but sends the wrong values.
        userAccountModel.getETicketOrderList(this, orderList, status, title, numPerPage, currentPage);
    }

    @Override
    public void doETicketDeliveryDetail(ETicketDeliveryDetailList detailList, String orderNo, String itemId) {
        // detailList is handed to the model together with orderNo and itemId, in that order.
        userAccountModel.getETicketDeliveryDetail(this, detailList, orderNo, itemId);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // s is passed on, so the views see "401" when the session was refused.
        userAccount.successView(api, s);
    }
}
