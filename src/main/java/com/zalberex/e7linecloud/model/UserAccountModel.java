package com.zalberex.e7linecloud.model;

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
import com.zalberex.e7linecloud.presenter.OrderPresenter;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;

import java.util.ArrayList;

/**
 * Several methods are overloaded by argument count, and the shorter forms omit the paging or
 * filter strings.
 */
public interface UserAccountModel {
    void getUser(UserAccountPresenter presenter, UserInfo user);

    void getOrderList(UserAccountPresenter presenter, ArrayList<OrderRecordList> orderRecordLists);

    void getETicketOrderList(UserAccountPresenter presenter, ETicketOrderList eTicketOrderList);

    void getETicketDeliveryDetail(UserAccountPresenter presenter, ETicketDeliveryDetailList eTicketDeliveryDetail, String orderNo, String itemId);

    /**
     * Four Strings in a row: status, title, numPerPage, currentPage. The types cannot catch a
     * swap, so order matters.
     */
    void getETicketOrderList(UserAccountPresenter presenter, ETicketOrderList eTicketOrderList, String status, String title, String numPerPage, String currentPage);

    /**
     * This overload reports to an OrderPresenter and takes no ETicketDeliveryDetailList, unlike
     * the one above.
     */
    void getETicketDeliveryDetail(OrderPresenter presenter, String orderNo, String itemId);

    void setLogout(UserAccountPresenter presenter);

    void getPointList(UserAccountPresenter presenter, ArrayList<Point> pointList);

    void getPointDetail(UserAccountPresenter presenter, String pointID, PointDetail pointDetail);

    void getPointDetail(UserAccountPresenter presenter, String pointID, String lastItemNum, ArrayList<PointHistory> pointHistoryList);

    void getTravelPoints(UserAccountPresenter presenter, TravelPointDetail travelPoints);

    /**
     * numPerPage and currentPage are passed as Strings, so the type system does not check their
     * format.
     */
    void getTravelPoints(UserAccountPresenter presenter, TravelPointDetail travelPoints, String numPerPage, String currentPage);

    void getTravelWebData(UserAccountPresenter presenter, TravelWebData travelPoints);

    void getTravelOrderList(UserAccountPresenter presenter, TravelOrderList travelOrderList);

    void getTravelOrderList(UserAccountPresenter presenter, TravelOrderList travelOrderList, String numPerPage, String currentPage);
}
