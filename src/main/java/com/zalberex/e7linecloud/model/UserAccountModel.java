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
 * Several methods are overloaded by argument count, and the shorter forms omit the date or filter
 * strings.
 */
public interface UserAccountModel {
    void getUser(UserAccountPresenter presenter, UserInfo user);

    void getOrderList(UserAccountPresenter presenter, ArrayList<OrderRecordList> orderRecordLists);

    void getETicketOrderList(UserAccountPresenter presenter, ETicketOrderList eTicketOrderList);

    void getETicketDeliveryDetail(UserAccountPresenter presenter, ETicketDeliveryDetailList eTicketDeliveryDetail, String url, String parameter);

    /**
     * Four Strings in a row: startDate, endDate, etType, keyword. The types cannot catch a swap,
     * so order matters.
     */
    void getETicketOrderList(UserAccountPresenter presenter, ETicketOrderList eTicketOrderList, String startDate, String endDate, String etType, String keyword);

    /**
     * This overload reports to an OrderPresenter and takes no ETicketDeliveryDetailList, unlike
     * the one above.
     */
    void getETicketDeliveryDetail(OrderPresenter presenter, String url, String parameter);

    void setLogout(UserAccountPresenter presenter);

    void getPointList(UserAccountPresenter presenter, ArrayList<Point> pointList);

    void getPointDetail(UserAccountPresenter presenter, String url, PointDetail pointDetail);

    void getPointDetail(UserAccountPresenter presenter, String url, String startDate, ArrayList<PointHistory> pointHistoryList);

    void getTravelPoints(UserAccountPresenter presenter, TravelPointDetail travelPoints);

    /**
     * Month and DateRange are passed as Strings, so the type system does not check their format.
     */
    void getTravelPoints(UserAccountPresenter presenter, TravelPointDetail travelPoints, String Month, String DateRange);

    void getTravelWebData(UserAccountPresenter presenter, TravelWebData travelPoints);

    void getTravelOrderList(UserAccountPresenter presenter, TravelOrderList travelOrderList);

    void getTravelOrderList(UserAccountPresenter presenter, TravelOrderList travelOrderList, String Month, String DateRange);
}
