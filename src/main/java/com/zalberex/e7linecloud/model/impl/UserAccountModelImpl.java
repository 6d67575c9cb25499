/*
 * Fetches a member's account data from the server (profile, shop orders, point balances and
 * history, travel points, travel pages and orders, e-ticket orders and e-ticket delivery details)
 * and sends a logout request. Each method issues one GET or POST through Request, passing a
 * StatusHandle that receives the outcome and a ConnHttpUrl factory that opens a connection for the
 * matching Api entry; POST bodies are flat key/value JSON built by Json.keyValueToString. On
 * success the handler parses the reply and writes it into the object the caller supplied (one
 * overload builds its own), and only then calls the presenter with the Api tag, so the presenter
 * should read that object after the callback. Unauthorized replies reach the presenter as "401",
 * while version errors and other client errors raise application-wide warnings without calling it.
 * Overloads that take paging or item-position arguments append to lists filled by earlier calls
 * instead of replacing them.
 */
package com.zalberex.e7linecloud.model.impl;

import android.text.TextUtils;
import android.util.Log;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.ETicketDeliveryDetailList;
import com.zalberex.e7linecloud.bean.ETicketOrderList;
import com.zalberex.e7linecloud.bean.Floor;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.Point;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.PointHistory;
import com.zalberex.e7linecloud.bean.TextInfo;
import com.zalberex.e7linecloud.bean.TravelOrderList;
import com.zalberex.e7linecloud.bean.TravelPointDetail;
import com.zalberex.e7linecloud.bean.TravelPointsData;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.URLeTicket;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.bean.impl.AgencyListImpl;
import com.zalberex.e7linecloud.bean.impl.BannersImpl;
import com.zalberex.e7linecloud.bean.impl.DepartmentImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketDeliveryDetailImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketDeliveryDetailListImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketOrderImpl;
import com.zalberex.e7linecloud.bean.impl.FloorImpl;
import com.zalberex.e7linecloud.bean.impl.OrderImpl;
import com.zalberex.e7linecloud.bean.impl.OrderRecordListImpl;
import com.zalberex.e7linecloud.bean.impl.PointHistoryImpl;
import com.zalberex.e7linecloud.bean.impl.TextInfoImpl;
import com.zalberex.e7linecloud.bean.impl.TravelOrderImpl;
import com.zalberex.e7linecloud.bean.impl.URLeTicketImpl;
import com.zalberex.e7linecloud.bean.impl.linksImpl;
import com.zalberex.e7linecloud.model.UserAccountModel;
import com.zalberex.e7linecloud.presenter.OrderPresenter;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.Tools;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields, so no state is shared between calls: each result lives in the object the caller
 * passes in, or, for the OrderPresenter overload, in a list built per response. The presenter is
 * reached only through the anonymous handlers created for that call.
 */
public class UserAccountModelImpl implements UserAccountModel {

    /**
     * Sends a GET to the logout endpoint and reads nothing from the reply; any success is reported
     * as Api.Logout with an empty string as the payload.
     */
    @Override
    public void setLogout(final UserAccountPresenter presenter) {
        // Request.GET takes the outcome handler first and the connection factory second; the two
        // trailing flags are passed with the same values by every request in this class.
        Request.GET(new StatusHandle() {
                        @Override
                        public void successful(String result) {
                            presenter.modelSuccess(Api.Logout, "");
                        }

                        // Reported through modelSuccess rather than through a separate error
                        // callback, tagged Api.ClientError with "401" as the payload, so the
                        // presenter has to check the tag to tell this from a real success.
                        @Override
                        public void unauthorizedError(String[] errs) throws JSONException {
                            //未驗證
                            presenter.modelSuccess(Api.ClientError, "401");
                        }

                        // Only raises the application-wide version warning; the presenter receives
                        // no callback at all on this path.
                        @Override
                        public void versionError(String[] errs) throws JSONException {
                            //版本錯誤
                            E7lineApplication.VersionWaring();
                        }

                        // Expects errs[1] to be a JSON object with a Message key; getString throws
                        // JSONException when the key is missing, and this handler declares that
                        // exception rather than catching it. For errs {"404", "{\"Message\":\"Not
                        // found\"}"} the warning shown is "Not found(404)". The presenter is not
                        // called.
                        @Override
                        public void clientError(String[] errs) throws JSONException {
                            //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                            JSONObject jso = new JSONObject(errs[1]);
                            E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                        }
                    },
                new ConnHttpUrl() {
                    // Passed as a factory, so Request obtains the connection itself when it needs
                    // one; the address comes from the string form of the Api entry, the same entry
                    // that tags the success callback.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.Logout.toString());
                    }
                }, true, false);
    }

    /**
     * Loads the member profile into the caller's UserInfo in place and then reports Api.User, so
     * the presenter reads the result from the same object it passed in.
     */
    @Override
    public void getUser(final UserAccountPresenter presenter, final UserInfo data) {
        // A GET with no request body; everything the method learns comes from the reply.
        Request.GET(new StatusHandle() {
                        @Override
                        public void successful(String result) {
                            Log.e("getUser","getUser result:"+result);
                            JSONObject jsonObject = null;
                            // A reply that is not valid JSON is absorbed here: jsonObject stays
                            // null, the UserInfo is left as it was, and the presenter is still
                            // notified below with Api.User and an empty string, exactly as after a
                            // full parse.
                            try {
                                jsonObject = new JSONObject(result);
                            } catch (JSONException e) {
                                if (DebugLog.isOpenLog) e.printStackTrace();
                            }
                            // Everything inside this block writes into the caller's UserInfo;
                            // nothing is returned or copied elsewhere.
                            if (jsonObject != null){
                                // optString yields an empty string for any absent key and the text
                                // form for numbers or booleans, so every setter below receives a
                                // String, never null; a missing realName, for example, sets "".
                                String organizationName = jsonObject.optString("organizationName");
                                String memberNo = jsonObject.optString("memberNo");
                                String realName = jsonObject.optString("realName");
                                String userSex = jsonObject.optString("userSex");
                                String userEMail = jsonObject.optString("userEMail");
                                String departmentID = jsonObject.optString("departmentID");
                                String floorID = jsonObject.optString("floorID");
                                String contactPhone = jsonObject.optString("contactPhone");
                                String networkPhone = jsonObject.optString("networkPhone");
                                String mobile = jsonObject.optString("mobile");
                                String ifReceiveEPaper = jsonObject.optString("ifReceiveEPaper");

                                data.setOrganizationName(organizationName);
                                data.setMemberNo(memberNo);
                                data.setRealName(realName);
                                data.setUserSex(userSex);
                                data.setUserEMail(userEMail);
                                data.setDepartmentID(departmentID);
                                data.setFloorID(floorID);
                                data.setContactPhone(contactPhone);
                                data.setNetworkPhone(networkPhone);
                                data.setMobile(mobile);
                                data.setIfReceiveEPaper(ifReceiveEPaper);

                                // The department list is set on both branches: a missing or empty
                                // departmentList produces a fresh empty ArrayList, so after a
                                // successful parse setDepartmentList has always received a
                                // non-null list.
                                JSONArray departmentList = jsonObject.optJSONArray("departmentList");
                                if (departmentList != null && departmentList.length() > 0){
                                    // Tools.jsonArrayToArrayList is handed a callback that turns
                                    // one JSON object into a Department; each department carries
                                    // its own id, address and, when present, its floors.
                                    ArrayList<Department> departments = Tools.jsonArrayToArrayList(departmentList, new Tools.CallBack2<Department>() {
                                        @Override
                                        public Department parse(JSONObject jsonObject) {
                                            // A new DepartmentImpl is created for each entry, so
                                            // departments never share objects with those from an
                                            // earlier profile load.
                                            Department department = new DepartmentImpl();
                                            String departmentID = jsonObject.optString("departmentID");
                                            String departmentAddress = jsonObject.optString("departmentAddress");

                                            department.setDepartmentID(departmentID);
                                            department.setDepartmentAddress(departmentAddress);

                                            // Unlike the department list, floors are set only when
                                            // floorList is present and non-empty; otherwise the
                                            // department keeps whatever floor list DepartmentImpl
                                            // starts with.
                                            JSONArray floorLists = jsonObject.optJSONArray("floorList");
                                            if (floorLists != null && floorLists.length() > 0){
                                                ArrayList<Floor> floors = Tools.jsonArrayToArrayList(floorLists, new Tools.CallBack2<Floor>() {
                                                    @Override
                                                    public Floor parse(JSONObject jsonObject) {
                                                        // The jsonObject parameter here shadows the
                                                        // department-level one, so these reads see only the
                                                        // single floor entry.
                                                        String floorID = jsonObject.optString("floorID");
                                                        String floorName = jsonObject.optString("floorName");

                                                        Floor floor = new FloorImpl();
                                                        floor.setFloorID(floorID);
                                                        floor.setFloorName(floorName);
                                                        return floor;
                                                    }
                                                });

                                                department.setFloorList(floors);
                                            }
                                            return department;
                                        }
                                    });

                                    // Replaces the whole list, so departments from a previous
                                    // profile load held by the same UserInfo are dropped.
                                    data.setDepartmentList(departments);
                                } else {
                                    ArrayList<Department> departments = new ArrayList<Department>();

                                    data.setDepartmentList(departments);
                                }

                            }
                            // Reached whether or not the body parsed, so this callback alone does
                            // not show that the profile was filled.
                            presenter.modelSuccess(Api.User, "");
                        }

                        // Same report as setLogout: Api.ClientError with "401" as the payload.
                        @Override
                        public void unauthorizedError(String[] errs) throws JSONException {
                            //未驗證
                            presenter.modelSuccess(Api.ClientError, "401");
                        }

                        @Override
                        public void versionError(String[] errs) throws JSONException {
                            //版本錯誤
                            E7lineApplication.VersionWaring();
                        }

                        // Same Message(code) warning as the other handlers; a body without a
                        // Message key makes getString throw out of this method.
                        @Override
                        public void clientError(String[] errs) throws JSONException {
                            //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                            JSONObject jso = new JSONObject(errs[1]);
                            E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                        }
                    },
                new ConnHttpUrl() {
                    // Connects to the Api.User address; the GET carries no parameters.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.User.toString());
                    }
                }, true, false);
    }

    /**
     * Loads the shop order history and stores it in data as a single OrderRecordList wrapping all
     * returned orders, then reports Api.OrderList.
     */
    @Override
    public void getOrderList(final UserAccountPresenter presenter, final ArrayList<OrderRecordList> data) {
        // A POST rather than a GET, because the query values travel in the JSON body built in the
        // connection factory's argument list.
        Request.POST(new StatusHandle() {
                    @Override
                    public void successful(String result) {
                        // Writes the raw reply to the log only when DebugLog.isOpenLog is on.
                        DebugLog.e(DebugLog.isOpenLog, "getOrderList 1", "successful = " + result);

                        // As in getUser, a reply that does not parse leaves jsonObject null, skips
                        // all storage and still notifies the presenter below.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                        } catch (JSONException e) {
                            if (DebugLog.isOpenLog) e.printStackTrace();
                        }

                        // A fresh OrderRecordList is built for each response; it only reaches data
                        // when orderList is present.
                        if (jsonObject != null){
                            OrderRecordList orderRecordList = new OrderRecordListImpl();
                            JSONArray orderList = jsonObject.optJSONArray("orderList");
                            // If orderList is absent, data keeps whatever it held before,
                            // including an earlier result, yet the presenter is still sent
                            // Api.OrderList below.
                            if (orderList != null){
                                ArrayList<Order> orders = Tools.jsonArrayToArrayList(orderList, new Tools.CallBack2<Order>() {
                                    @Override
                                    public Order parse(JSONObject jsonObject) {
                                        // Every field is copied as text through optString, so
                                        // absent keys become "" and numeric values such as
                                        // totalFinalPrice or itemCount remain strings.
                                        Order order = new OrderImpl();
                                        order.setOrderID(jsonObject.optString("orderID"));
                                        order.setOrderNo(jsonObject.optString("orderNo"));
                                        order.setOrderType(jsonObject.optString("orderType"));
                                        order.setCreateDate(jsonObject.optString("createDate"));
                                        order.setOrderState(jsonObject.optString("orderState"));
                                        order.setPayName(jsonObject.optString("payName"));
                                        order.setPaymethod(jsonObject.optString("paymethod"));
                                        order.setIfCompletePayment(jsonObject.optString("ifCompletePayment"));
                                        order.setIfDeliver(jsonObject.optString("ifDeliver"));
                                        order.setDeliverText(jsonObject.optString("deliverText"));
                                        order.setOrderPrint(jsonObject.optString("orderPrint"));
                                        order.setTotalFinalPrice(jsonObject.optString("totalFinalPrice"));
                                        order.setDeliveryStatus(jsonObject.optString("deliveryStatus"));
                                        order.setDeliveryText(jsonObject.optString("deliveryText"));
                                        order.setDiscountText(jsonObject.optString("discountText"));
                                        order.setItemCount(jsonObject.optString("itemCount"));
                                        order.setFirstItemImage(jsonObject.optString("firstItemImage"));
                                        order.setShipType(jsonObject.optString("shipType"));
                                        return order;
                                    }
                                });

                                orderRecordList.setOrderList(orders);
                                // When data is null the parsed list is built and then dropped.
                                // Otherwise data is emptied first, so afterwards it holds exactly
                                // this one wrapper. Example: data holding one older wrapper is
                                // cleared to size 0, the new wrapper is added, size 1.
                                if (data != null){
                                    if (data.size() > 0){
                                        data.clear();
                                    }
                                    data.add(orderRecordList);
                                }
                            }
                        }



                        // Sent in every case that reaches the end of successful, with an empty
                        // payload.
                        presenter.modelSuccess(Api.OrderList, "");
                    }

                    // Reported as Api.ClientError with "401", the same pair used by the profile
                    // and logout requests.
                    @Override
                    public void unauthorizedError(String[] errs) throws JSONException {
                        //未驗證
                        presenter.modelSuccess(Api.ClientError, "401");
                    }

                    @Override
                    public void versionError(String[] errs) throws JSONException {
                        //版本錯誤
                        E7lineApplication.VersionWaring();
                    }

                    @Override
                    public void clientError(String[] errs) throws JSONException {
                        //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                        JSONObject jso = new JSONObject(errs[1]);
                        E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                    }
                },
                new ConnHttpUrl() {
                    // Opens a connection for Api.OrderList; the POST body sets cartType to an
                    // empty string and lastItemNum to "0", and no argument of getOrderList changes
                    // either value.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.OrderList.toString());
                    }
                }, Json.getInstance().keyValueToString("cartType", "", "lastItemNum", "0"),
                true, false);
    }

    /**
     * Loads the list of point entries into data through Json.stringToVos and reports
     * Api.PointList; data is not cleared here first, unlike getOrderList.
     */
    @Override
    public void getPointList(final UserAccountPresenter presenter, final ArrayList<Point> data) {
        // A GET with no body, sent to the Api.PointList address below.
        Request.GET(new StatusHandle() {
                        @Override
                        public void successful(String result) {
                            // The whole reply is mapped into Point objects inside data; nothing is
                            // parsed by hand in this method.
                            Json.getInstance().stringToVos(result, data, Point.class);
                            // Called after stringToVos returns, with an empty payload.
                            presenter.modelSuccess(Api.PointList, "");
                        }

                        @Override
                        public void unauthorizedError(String[] errs) throws JSONException {
                            //未驗證
                            presenter.modelSuccess(Api.ClientError, "401");
                        }

                        @Override
                        public void versionError(String[] errs) throws JSONException {
                            //版本錯誤
                            E7lineApplication.VersionWaring();
                        }

                        @Override
                        public void clientError(String[] errs) throws JSONException {
                            //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                            JSONObject jso = new JSONObject(errs[1]);
                            E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                        }
                    },
                new ConnHttpUrl() {
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.PointList.toString());
                    }
                }, true, false);
    }

    /**
     * Loads the totals and first history entries for one pointID into the caller's PointDetail,
     * then reports Api.PointDetail with the raw reply.
     */
    @Override
    public void getPointDetail(final UserAccountPresenter presenter, final String pointID, final PointDetail data) {
        Request.POST(new StatusHandle() {
                        @Override
                        public void successful(String result) {
                            DebugLog.d("UserAccountPresenter getPointDetail result:",result);
                            // A reply that fails to parse leaves the PointDetail untouched, and
                            // the presenter is still called below with that same reply text.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                            } catch (JSONException e) {
                                if (DebugLog.isOpenLog) e.printStackTrace();
                            }

                            if (jsonObject != null) {
                                // All four totals stay as text; an absent key sets "", so a reused
                                // PointDetail never keeps a stale value for these four fields.
                                String awardedPoints = jsonObject.optString("awardedPoints");
                                String spendPoint = jsonObject.optString("spendPoint");
                                String realAwardPoints = jsonObject.optString("realAwardPoints");
                                String realAwardSpecialPoints = jsonObject.optString("realAwardSpecialPoints");

                                data.setAwardedPoints(awardedPoints);
                                data.setSpendPoint(spendPoint);
                                data.setRealAwardPoints(realAwardPoints);
                                data.setRealAwardSpecialPoints(realAwardSpecialPoints);

                                // The history list is replaced only when pointHistoryList is
                                // present and non-empty, so a reply with no history leaves a
                                // reused PointDetail's earlier list in place.
                                JSONArray pointHistoryLists = jsonObject.optJSONArray("pointHistoryList");
                                if (pointHistoryLists != null && pointHistoryLists.length() > 0){
                                    ArrayList<PointHistory> pointHistories = Tools.jsonArrayToArrayList(pointHistoryLists, new Tools.CallBack2<PointHistory>() {
                                        @Override
                                        public PointHistory parse(JSONObject jsonObject) {

                                            // One new PointHistoryImpl per entry; transaction
                                            // date, description, points, count and type are all
                                            // copied as text, absent keys becoming "".
                                            PointHistory pointHistory = new PointHistoryImpl();
                                            pointHistory.setTransDate(jsonObject.optString("transDate"));
                                            pointHistory.setTransactionDescription(jsonObject.optString("transactionDescription"));
                                            pointHistory.setTransPts(jsonObject.optString("transPts"));
                                            pointHistory.setNumberOfTrans(jsonObject.optString("numberOfTrans"));
                                            pointHistory.setTransType(jsonObject.optString("transType"));

                                            return pointHistory;
                                        }
                                    });

                                    data.setPointHistoryList(pointHistories);
                                }

                            }
                            // Unlike most methods here, the raw reply is passed as the payload, so
                            // the presenter can read fields that were not copied into PointDetail.
                            presenter.modelSuccess(Api.PointDetail, result);
                        }

                        @Override
                        public void unauthorizedError(String[] errs) throws JSONException {
                            //未驗證
                            presenter.modelSuccess(Api.ClientError, "401");
                        }

                        @Override
                        public void versionError(String[] errs) throws JSONException {
                            //版本錯誤
                            E7lineApplication.VersionWaring();
                        }

                        @Override
                        public void clientError(String[] errs) throws JSONException {
                            //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                            JSONObject jso = new JSONObject(errs[1]);
                            E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                        }
                    },
                new ConnHttpUrl() {
                    // Connects to Api.PointDetail with a body holding only pointID; unlike the
                    // overload below, no lastItemNum is sent.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.PointDetail.toString());
                    }
                }, Json.getInstance().keyValueToString("pointID", pointID),
                true, false);
    }

    /**
     * Fetches one further batch of point history and appends it to datas; the point id arrives as
     * jsonData and goes out under the pointID key, next to lastItemNum.
     */
    @Override
    public void getPointDetail(final UserAccountPresenter presenter, String jsonData, String lastItemNum,
                               final ArrayList<PointHistory> datas) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             // Parsed into a fresh list first and then appended in order, so
                             // earlier batches stay at the front. Example: datas holds 20 entries
                             // and the reply lists 10, so datas ends with 30, the new ones at
                             // indexes 20 to 29.
                             ArrayList<PointHistory> pointHistoryArrayList = new ArrayList<>();
                             Json.getInstance().stringKeyToVos(result, pointHistoryArrayList, PointHistory.class, "pointHistoryList");
                             for (int i = 0; i < pointHistoryArrayList.size(); i++) {
                                 datas.add(pointHistoryArrayList.get(i));
                             }
                             // Uses the same Api.PointDetail tag as the first overload, but passes
                             // an empty string where that overload passes the reply.
                             presenter.modelSuccess(Api.PointDetail, "");
                         }

                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.ClientError, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Same endpoint as the first getPointDetail; the body carries the caller's
                    // jsonData under pointID together with lastItemNum, both as strings.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.PointDetail.toString());
                    }
                }, Json.getInstance().keyValueToString("pointID", jsonData,
                        "lastItemNum", lastItemNum), true, false);
    }

    /**
     * Loads the first page of travel points into the caller's TravelPointDetail, replacing its
     * entry list, then reports Api.TravelPoints with the raw reply.
     */
    @Override
    public void getTravelPoints(final UserAccountPresenter presenter, final TravelPointDetail TravelPointDetail) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {

                             // stringToVo fills the object's top-level fields from the reply; the
                             // Data array is then parsed separately and set as the entry list, and
                             // this set is what gives the paged overload a list to append to.
                             Json.getInstance().stringToVo(result, TravelPointDetail);
                             ArrayList<TravelPointsData> travelPointsDataList = new ArrayList<>();
                             Json.getInstance().stringKeyToVos(result, travelPointsDataList, TravelPointsData.class, "Data");
                             TravelPointDetail.setTravelPointsDataList(travelPointsDataList);

                             // Passes the raw reply, as the other travel and e-ticket methods do.
                             presenter.modelSuccess(Api.TravelPoints, result);
                         }

                         // Unlike the shop requests, an unauthorized reply is reported under
                         // Api.TravelPoints rather than Api.ClientError, still with "401" as the
                         // payload.
                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.TravelPoints, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Always requests page 1 with 50 entries per page; both numbers are sent as
                    // strings.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.TravelPoints.toString());
                    }
                }, Json.getInstance().keyValueToString("NumPerPage", "50",
                        "CurrentPage", "1"), true, false);
    }

    /**
     * Loads a later page of travel points and appends it to the entry list already held by the
     * caller's TravelPointDetail.
     */
    @Override
    public void getTravelPoints(final UserAccountPresenter presenter, final TravelPointDetail TravelPointsDetail, String NumPerPage, String CurrentPage) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {

                             // Overwrites the top-level fields with this page's values; the entry
                             // list is handled separately below.
                             Json.getInstance().stringToVo(result, TravelPointsDetail);
                             ArrayList<TravelPointsData> travelPointsDataList = new ArrayList<>();
                             Json.getInstance().stringKeyToVos(result, travelPointsDataList, TravelPointsData.class, "Data");
                             // Appends to the list set earlier, normally by the first-page
                             // overload; if getTravelPointsDataList() returned null, addAll would
                             // throw NullPointerException. Example: 50 entries held and page 2
                             // returns 50, giving 100 in the same list.
                             TravelPointsDetail.getTravelPointsDataList().addAll(travelPointsDataList);

                             presenter.modelSuccess(Api.TravelPoints, result);
                         }

                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.TravelPoints, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Sends the caller's NumPerPage and CurrentPage strings as given, with no
                    // range check here.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.TravelPoints.toString());
                    }
                }, Json.getInstance().keyValueToString("NumPerPage", NumPerPage,
                        "CurrentPage", CurrentPage), true, false);
    }

    /**
     * Loads the travel landing data (top-level fields, banners and agencies with their links) into
     * the caller's TravelWebData, then reports Api.Travel with the raw reply.
     */
    @Override
    public void getTravelWebData(final UserAccountPresenter presenter, final TravelWebData travelWebData) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {

                             // Top-level fields are filled first, so they are set even if the
                             // nested parsing below fails.
                             Json.getInstance().stringToVo(result, travelWebData);

                             try {
                                 // The agencies' nested links are built by hand below and attached
                                 // by position to the agency objects that stringKeyToVos produces,
                                 // which is why the reply is also parsed as a JSONObject here.
                                 JSONObject jsonObject = new JSONObject(result);
                                 //1.
                                 ArrayList<BannersImpl> travel= new ArrayList<>();
                                 // banners maps straight into BannersImpl objects; agencies are
                                 // mapped the same way at the next step but still lack their
                                 // links.
                                 Json.getInstance().stringKeyToVos(result, travel, BannersImpl.class, "banners");

                                 //2.
                                 ArrayList<AgencyListImpl> AgencyList = new ArrayList<>();
                                 Json.getInstance().stringKeyToVos(result, AgencyList, AgencyListImpl.class, "agencyList");

                                 // The agencyList text is parsed again as a JSONArray; if the key
                                 // is absent, optString gives a string that is not a JSON array,
                                 // the constructor throws, and control jumps to the catch with
                                 // neither banners nor agencies set.
                                 String agencyListStr = jsonObject.optString("agencyList");
                                 JSONArray jsonArray = new JSONArray(agencyListStr);

                                 if (jsonArray.length() > 0) {
                                     for (int i = 0; i < jsonArray.length(); i++) {
                                         // Each agency is turned back into text and reparsed, and
                                         // its links are read the same way, so an agency without a
                                         // links array also throws and ends the whole nested parse
                                         // at the catch.
                                         JSONObject processGetsJSONObject = new JSONObject(jsonArray.get(i).toString());
                                         String linksStr = processGetsJSONObject.optString("links");
                                         JSONArray jsonArray2 = new JSONArray(linksStr);
                                         ArrayList<linksImpl> linksArr = new ArrayList<linksImpl>();
                                         for (int j = 0; j < jsonArray2.length(); j++) {
                                             // Absent code, title or imageUrl become "" through
                                             // the explicit default. Example: a second agency with
                                             // three links gives AgencyList.get(1) a list of three
                                             // linksImpl objects.
                                             JSONObject processGetsJSONObject2 = new JSONObject(jsonArray2.get(j).toString());
                                             linksImpl link = new linksImpl();
                                             link.setCode(processGetsJSONObject2.optString("code", ""));
                                             link.setTitle(processGetsJSONObject2.optString("title", ""));
                                             link.setImageUrl(processGetsJSONObject2.optString("imageUrl", ""));
                                             linksArr.add(link);
                                         }
                                         // Pairs the i-th raw agency with the i-th object from
                                         // stringKeyToVos, so the code relies on both parses
                                         // yielding the same agencies in the same order.
                                         AgencyList.get(i).setLinks(linksArr);
                                     }
                                 }
                                 // Banners and agencies are set only after every agency's links
                                 // have parsed, so on a parse error the object keeps its earlier
                                 // banners and agencies.
                                 travelWebData.setBanners(travel);
                                 travelWebData.setAgencyList(AgencyList);
                             } catch (JSONException e) {
                                 // The stack trace is printed whatever the DebugLog setting, and
                                 // the presenter is still notified below.
                                 e.printStackTrace();
                             }
                             // Sent with Api.Travel and the raw reply whether or not the nested
                             // parse succeeded.
                             presenter.modelSuccess(Api.Travel, result);
                         }

                         // An unauthorized reply is reported under Api.Travel with "401".
                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.Travel, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Connects to Api.Travel; the POST body is an empty string, so this request
                    // takes nothing from the caller.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.Travel.toString());
                    }
                }, "", true, false);
    }

    /**
     * Loads the first page of travel orders into the caller's TravelOrderList, replacing its order
     * list, then reports Api.TravelOrderList with the raw reply.
     */
    @Override
    public void getTravelOrderList(final UserAccountPresenter presenter, final TravelOrderList travelOrderList) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             try {
                                 // The reply is read twice: as a JSONObject to reach orderList,
                                 // and by stringToVo to fill the object's top-level fields.
                                 JSONObject jsonObject = new JSONObject(result);
                                 Json.getInstance().stringToVo(result, travelOrderList);
                                 ArrayList<TravelOrderImpl> orderArrayList = new ArrayList<>();
                                 // An absent orderList gives a string that new JSONArray rejects
                                 // with a JSONException, so the key has to be present even when
                                 // there are no orders.
                                 String orderListStr = jsonObject.optString("orderList");
                                 JSONArray jsonArray = new JSONArray(orderListStr);
                                 if (jsonArray.length() > 0) {
                                     for (int i = 0; i < jsonArray.length(); i++) {
                                         // Each element is handed to TravelOrderImpl.fromJson as
                                         // its JSON text and built there.
                                         orderArrayList.add(TravelOrderImpl.fromJson(jsonArray.optString(i)));
                                     }
                                 }
                                 // Replaces the order list, so this call resets the held orders to
                                 // page 1 alone.
                                 travelOrderList.setOrderList(orderArrayList);
                             } catch (JSONException e) {
                                 // Any JSONException is rethrown unchecked: modelSuccess below is
                                 // skipped and the exception leaves successful(), where handling
                                 // depends on Request.
                                 throw new RuntimeException(e);
                             }
                             presenter.modelSuccess(Api.TravelOrderList, result);
                         }

                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.TravelOrderList, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Always asks for currentPage 1 with 10 orders per page; both numbers are sent
                    // as strings.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.TravelOrderList.toString());
                    }
                }, Json.getInstance().keyValueToString("currentPage", "1",
                        "numPerPage", "10"), true, false);
    }

    /**
     * Loads a later page of travel orders and appends it to the order list already held by
     * travelOrderList.
     */
    @Override
    public void getTravelOrderList(final UserAccountPresenter presenter, final TravelOrderList travelOrderList, String NumPerPage, String CurrentPage) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             try {
                                 JSONObject jsonObject = new JSONObject(result);
                                 // The list held so far is captured before stringToVo runs and put
                                 // back afterwards, so whatever stringToVo writes into the order
                                 // list field cannot drop the earlier pages; the list must already
                                 // be non-null, as the first-page overload leaves it.
                                 ArrayList<TravelOrderImpl> shown = travelOrderList.getOrderList();
                                 Json.getInstance().stringToVo(result, travelOrderList);
                                 ArrayList<TravelOrderImpl> orderArrayList = new ArrayList<>();
                                 String orderListStr = jsonObject.optString("orderList");
                                 JSONArray jsonArray = new JSONArray(orderListStr);
                                 if (jsonArray.length() > 0) {
                                     for (int i = 0; i < jsonArray.length(); i++) {
                                         orderArrayList.add(TravelOrderImpl.fromJson(jsonArray.optString(i)));
                                     }
                                 }
                                 // Restores the captured list and then appends this page after it.
                                 // Example: 10 orders held and page 2 returns 10, so the same list
                                 // object ends with 20.
                                 travelOrderList.setOrderList(shown);
                                 travelOrderList.getOrderList().addAll(orderArrayList);
                             } catch (JSONException e) {
                                 throw new RuntimeException(e);
                             }
                             presenter.modelSuccess(Api.TravelOrderList, result);
                         }

                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.TravelOrderList, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Sends the caller's CurrentPage and NumPerPage strings as given.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.TravelOrderList.toString());
                    }
                }, Json.getInstance().keyValueToString("currentPage", CurrentPage,
                        "numPerPage", NumPerPage), true, false);
    }

    /**
     * Loads the first page of e-ticket orders into the caller's ETicketOrderList, replacing its
     * order list, then reports Api.ETicketOrderList with the raw reply.
     */
    @Override
    public void getETicketOrderList(final UserAccountPresenter presenter, final ETicketOrderList e_TicketOrderList) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             try {
                                 JSONObject jsonObject = new JSONObject(result);
                                 // Same two-pass parse as getTravelOrderList: stringToVo fills the
                                 // top-level fields, then orderList is parsed element by element
                                 // into ETicketOrderImpl objects.
                                 Json.getInstance().stringToVo(result, e_TicketOrderList);
                                 ArrayList<ETicketOrderImpl> orderArrayList = new ArrayList<>();
                                 String orderListStr = jsonObject.optString("orderList");
                                 JSONArray jsonArray = new JSONArray(orderListStr);
                                 if (jsonArray.length() > 0) {
                                     for (int i = 0; i < jsonArray.length(); i++) {
                                         orderArrayList.add(ETicketOrderImpl.fromJson(jsonArray.optString(i)));
                                     }
                                 }
                                 // Replaces the list, resetting the held e-ticket orders to this
                                 // first page.
                                 e_TicketOrderList.setOrderList(orderArrayList);
                             } catch (JSONException e) {
                                 // As in the travel lists, a JSONException escapes unchecked and
                                 // the presenter is not notified.
                                 throw new RuntimeException(e);
                             }
                             presenter.modelSuccess(Api.ETicketOrderList, result);
                         }

                         // Unauthorized replies are reported under Api.ETicketOrderList with
                         // "401".
                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.ETicketOrderList, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // Asks for status "0", an empty title, currentPage 1 and 10 orders per page.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.ETicketOrderList.toString());
                    }
                }, Json.getInstance().keyValueToString("status", "0", "title", "",
                        "currentPage", "1", "numPerPage", "10"), true, false);
    }

    /**
     * Loads a later page of e-ticket orders for the given status and title and appends it to the
     * list already held by e_TicketOrderList.
     */
    @Override
    public void getETicketOrderList(final UserAccountPresenter presenter, final ETicketOrderList e_TicketOrderList, String status, String title, String NumPerPage, String CurrentPage) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             try {
                                 JSONObject jsonObject = new JSONObject(result);
                                 // Captured before stringToVo and restored afterwards, as in the
                                 // travel-order paging, so earlier pages survive; this page is
                                 // then appended at the end.
                                 ArrayList<ETicketOrderImpl> shown = e_TicketOrderList.getOrderList();
                                 Json.getInstance().stringToVo(result, e_TicketOrderList);
                                 ArrayList<ETicketOrderImpl> orderArrayList = new ArrayList<>();
                                 String orderListStr = jsonObject.optString("orderList");
                                 JSONArray jsonArray = new JSONArray(orderListStr);
                                 if (jsonArray.length() > 0) {
                                     for (int i = 0; i < jsonArray.length(); i++) {
                                         orderArrayList.add(ETicketOrderImpl.fromJson(jsonArray.optString(i)));
                                     }
                                 }
                                 e_TicketOrderList.setOrderList(shown);
                                 e_TicketOrderList.getOrderList().addAll(orderArrayList);
                             } catch (JSONException e) {
                                 throw new RuntimeException(e);
                             }
                             presenter.modelSuccess(Api.ETicketOrderList, result);
                         }

                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.ETicketOrderList, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // The caller's status and title go out beside the paging values, all as
                    // strings.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.ETicketOrderList.toString());
                    }
                }, Json.getInstance().keyValueToString("status", status, "title", title,
                        "currentPage", CurrentPage, "numPerPage", NumPerPage), true, false);
    }

    /**
     * Loads the delivery details of one e-ticket item (type, optional text info with ticket links,
     * and the tickets) into the caller's ETicketDeliveryDetailList, then reports
     * Api.ETicketDeliveryDetail with the raw reply.
     */
    @Override
    public void getETicketDeliveryDetail(final UserAccountPresenter presenter, final ETicketDeliveryDetailList e_TicketDeliveryDetailList, String orderNo, String itemId) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             try {
                                 JSONObject jsonObject = new JSONObject(result);

                                 // type is always set, becoming "" when the reply has no such key.
                                 String type = jsonObject.optString("type");
                                 e_TicketDeliveryDetailList.setType(type);

                                 // optJSONObject returns null when textInfo is absent or not an
                                 // object, in which case the list's text info is left unchanged.
                                 JSONObject textInfoJsonObj = jsonObject.optJSONObject("textInfo");

                                 if (textInfoJsonObj != null) {
                                     String message = textInfoJsonObj.optString("message");
                                     TextInfo textInfo = new TextInfoImpl();
                                     textInfo.setMessage(message);

                                     // optJSONArray returns null when urleTickets is absent, so a
                                     // message can be stored without any ticket links.
                                     JSONArray jsonArray = textInfoJsonObj.optJSONArray("urleTickets");

                                     if (jsonArray != null && jsonArray.length() > 0){
                                         ArrayList<URLeTicket> urleTickets = Tools.jsonArrayToArrayList(jsonArray, new Tools.CallBack2<URLeTicket>() {
                                             @Override
                                             public URLeTicket parse(JSONObject jsonObject) {
                                                 // Keys inside each link entry are capitalised
                                                 // (Supplier, Code, URL), unlike the other keys in
                                                 // this reply.
                                                 String supplier = jsonObject.optString("Supplier");
                                                 String code = jsonObject.optString("Code");
                                                 String url = jsonObject.optString("URL");

                                                 URLeTicket urLeTicket = new URLeTicketImpl();
                                                 urLeTicket.setCode(code);;
                                                 urLeTicket.setSupplier(supplier);
                                                 urLeTicket.setUrl(url);
                                                 return urLeTicket;
                                                }
                                         });

                                         textInfo.setUrlTickets(urleTickets);
                                     }
                                     // Set whenever textInfo exists, even when it carries only a
                                     // message.
                                     e_TicketDeliveryDetailList.setTextInfo(textInfo);
                                 }

                                 ArrayList<ETicketDeliveryDetailImpl> ticketArrayList = new ArrayList<>();
                                 // Guarded by TextUtils.isEmpty, so an absent tickets key skips
                                 // the list instead of throwing as the order-list methods do; a
                                 // present but empty array still sets an empty list.
                                 String ticketStr = jsonObject.optString("tickets");

                                 if (!TextUtils.isEmpty(ticketStr)) {
                                     JSONArray jsonArray = new JSONArray(ticketStr);
                                     if (jsonArray.length() > 0) {
                                         for (int i = 0; i < jsonArray.length(); i++) {
                                             // Each ticket is built by
                                             // ETicketDeliveryDetailImpl.fromJson from the
                                             // element's JSON text.
                                             ticketArrayList.add(ETicketDeliveryDetailImpl.fromJson(jsonArray.optString(i)));
                                         }
                                     }
                                     e_TicketDeliveryDetailList.setTickets(ticketArrayList);
                                 }

                             } catch (JSONException e) {
                                 // A malformed reply escapes as an unchecked exception and the
                                 // presenter is not called.
                                 throw new RuntimeException(e);
                             }
                             presenter.modelSuccess(Api.ETicketDeliveryDetail, result);
                         }

                         // Unauthorized replies are reported under Api.ETicketDeliveryDetail with
                         // "401".
                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             presenter.modelSuccess(Api.ETicketDeliveryDetail, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    // The body carries orderNo and itemId exactly as the caller passed them.
                    public HttpURLConnection create() {
                        return E7lineApplication.genConnection(Api.ETicketDeliveryDetail.toString());
                    }
                }, Json.getInstance().keyValueToString("orderNo", orderNo,
                        "itemId", itemId), true, false);
    }

    /**
     * Same request and parsing as the overload above, but the result goes into a list built here
     * and is delivered to OrderPresenter.modelSuccess2, so the caller supplies no object to fill.
     */
    @Override
    public void getETicketDeliveryDetail(final OrderPresenter orderPresenter, String orderNo, String itemId) {
        Request.POST(new StatusHandle() {
                         @Override
                         public void successful(String result) {
                             // A new list per reply, so successive calls never share or accumulate
                             // state.
                             ETicketDeliveryDetailList e_TicketDeliveryDetailList = new ETicketDeliveryDetailListImpl();

                             try {
                                 JSONObject jsonObject = new JSONObject(result);

                                 String type = jsonObject.optString("type");
                                 e_TicketDeliveryDetailList.setType(type);

                                 JSONObject textInfoJsonObj = jsonObject.optJSONObject("textInfo");

                                 if (textInfoJsonObj != null) {
                                     String message = textInfoJsonObj.optString("message");
                                     TextInfo textInfo = new TextInfoImpl();
                                     textInfo.setMessage(message);

                                     JSONArray jsonArray = textInfoJsonObj.optJSONArray("urleTickets");

                                     if (jsonArray != null && jsonArray.length() > 0){
                                         ArrayList<URLeTicket> urleTickets = Tools.jsonArrayToArrayList(jsonArray, new Tools.CallBack2<URLeTicket>() {
                                             @Override
                                             public URLeTicket parse(JSONObject jsonObject) {
                                                 String supplier = jsonObject.optString("Supplier");
                                                 String code = jsonObject.optString("Code");
                                                 String url = jsonObject.optString("URL");

                                                 URLeTicket urLeTicket = new URLeTicketImpl();
                                                 urLeTicket.setCode(code);;
                                                 urLeTicket.setSupplier(supplier);
                                                 urLeTicket.setUrl(url);
                                                 return urLeTicket;
                                             }
                                         });

                                         textInfo.setUrlTickets(urleTickets);
                                     }
                                     e_TicketDeliveryDetailList.setTextInfo(textInfo);
                                 }

                                 ArrayList<ETicketDeliveryDetailImpl> ticketArrayList = new ArrayList<>();
                                 String ticketStr = jsonObject.optString("tickets");

                                 if (!TextUtils.isEmpty(ticketStr)) {
                                     JSONArray jsonArray = new JSONArray(ticketStr);
                                     if (jsonArray.length() > 0) {
                                         for (int i = 0; i < jsonArray.length(); i++) {
                                             ticketArrayList.add(ETicketDeliveryDetailImpl.fromJson(jsonArray.optString(i)));
                                         }
                                     }
                                     e_TicketDeliveryDetailList.setTickets(ticketArrayList);
                                 }

                             } catch (JSONException e) {
                                 throw new RuntimeException(e);
                             }
                             // modelSuccess2 receives the parsed list itself; on an unauthorized
                             // reply below the same method receives the string "401", so its
                             // second argument can be either.
                             orderPresenter.modelSuccess2(Api.ETicketDeliveryDetail, e_TicketDeliveryDetailList);
                         }

                         // Uses the OrderPresenter's modelSuccess2 rather than a
                         // UserAccountPresenter, tagged Api.ETicketDeliveryDetail.
                         @Override
                         public void unauthorizedError(String[] errs) throws JSONException {
                             //未驗證
                             orderPresenter.modelSuccess2(Api.ETicketDeliveryDetail, "401");
                         }

                         @Override
                         public void versionError(String[] errs) throws JSONException {
                             //版本錯誤
                             E7lineApplication.VersionWaring();
                         }

                         @Override
                         public void clientError(String[] errs) throws JSONException {
                             //其他錯誤 errs[0]=錯誤代碼 errs[1]=錯誤訊息字串
                             JSONObject jso = new JSONObject(errs[1]);
                             E7lineApplication.Warning(jso.getString("Message") + "(" + errs[0] + ")", null);
                         }
                     },
                new ConnHttpUrl() {
                    public HttpURLConnection create() {
                        // Same endpoint and orderNo/itemId body as the UserAccountPresenter
                        // overload.
                        return E7lineApplication.genConnection(Api.ETicketDeliveryDetail.toString());
                    }
                }, Json.getInstance().keyValueToString("orderNo", orderNo,
                        "itemId", itemId), true, false);
    }
}
