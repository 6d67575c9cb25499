package com.zalberex.e7linecloud.presenter;

import com.zalberex.e7linecloud.Api;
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

import java.util.ArrayList;

/**
 * Account screens. Several actions come in pairs of overloads, one taking only the bean and one
 * adding paging or filter strings.
 */
public interface UserAccountPresenter {
	void doLogout();
	void doUser(UserInfo userInfo);
	void doOrderList(ArrayList<OrderRecordList> arrOrderRecordList);
	void doETicketOrderList(ETicketOrderList eTicketOrderList);
	void doETicketDeliveryDetail(ETicketDeliveryDetailList eTicketDeliveryDetailList, String orderNo, String itemId);
	void doPointDetail(String lastItemNum, final ArrayList<PointHistory> arrPointHistory);
	void doPointList(final ArrayList<Point> arrPoint);
	void doPointDetail(PointDetail pointDetail);
	void doTravelOrderList(TravelOrderList travelOrderList);
	void doTravelWeb(TravelWebData travelWebData);
	void modelSuccess(Api api,String string);
	/**
	 * Overload adding page size and page number. Both overloads take a TravelOrderList.
	 */
	void doTravelOrderList(TravelOrderList travelOrderList, String numPerPage, String currentPage);
	/**
	 * Overload adding page size and page number. The one-argument doTravelPoints takes only the
	 * bean.
	 */
	void doTravelPoints(TravelPointDetail travelPointDetail, String numPerPage, String currentPage);
	/**
	 * Overload adding status and title filters plus page size and page number, all passed as
	 * strings.
	 */
	void doETicketOrderList(ETicketOrderList eTicketOrderList, String status, String title, String numPerPage, String currentPage);
	void doTravelPoints(TravelPointDetail travelPointDetail);
}
