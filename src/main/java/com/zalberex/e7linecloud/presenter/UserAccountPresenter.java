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
	void doETicketDeliveryDetail(ETicketDeliveryDetailList eTicketDeliveryDetailList, String deliveryID, String eCode);
	void doPointDetail(String pointDetailTitle, final ArrayList<PointHistory> arrPointHistory);
	void doPointList(final ArrayList<Point> arrPoint);
	void doPointDetail(PointDetail pointDetail);
	void doTravelOrderList(TravelOrderList travelOrderList);
	void doTravelWeb(TravelWebData travelWebData);
	void modelSuccess(Api api,String string);
	/**
	 * Overload adding status and time filters. Both overloads take a TravelOrderList.
	 */
	void doTravelOrderList(TravelOrderList travelOrderList, String orderStauts, String initialTime);
	/**
	 * Overload adding point type and page. The one-argument doTravelPoints takes only the bean.
	 */
	void doTravelPoints(TravelPointDetail travelPointDetail, String pointType, String page);
	/**
	 * Overload adding page, type, time and business filters, all passed as strings.
	 */
	void doETicketOrderList(ETicketOrderList eTicketOrderList, String page, String orderType, String initialTime, String businessType);
	void doTravelPoints(TravelPointDetail travelPointDetail);
}
