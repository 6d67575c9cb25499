/*
 * Implements the shopping model: each method sends one HTTP request for a cart, checkout, coupon
 * or product call and reports the outcome to the presenter passed in. A request is built from a
 * StatusHandle, whose callbacks handle the reply by status class, and a ConnHttpUrl, which opens
 * the connection for one Api endpoint when Request asks for it. Successful JSON replies are either
 * parsed into bean objects (cart steps) or passed on as the raw string, always tagged with the Api
 * key of the call. Unauthorized replies reach the presenter as the string "401", version errors go
 * to an application-wide warning, and client errors show a dialog, notify the presenter, or both,
 * depending on the method. The class keeps no state between calls.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.Car;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.E7linePoint;
import com.zalberex.e7linecloud.bean.Floor;
import com.zalberex.e7linecloud.bean.InvoiceType;
import com.zalberex.e7linecloud.bean.Paymethod;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.ShoopingCarList;
import com.zalberex.e7linecloud.bean.ShoppingCartFinalResponse;
import com.zalberex.e7linecloud.bean.ShoppingCartStep1Response;
import com.zalberex.e7linecloud.bean.ShoppingCartStep3CalculationResponse;
import com.zalberex.e7linecloud.bean.ShoppingCartStep3Response;
import com.zalberex.e7linecloud.bean.impl.CalculationItemImp;
import com.zalberex.e7linecloud.bean.impl.DepartmentImpl;
import com.zalberex.e7linecloud.bean.impl.E7linePointImp;
import com.zalberex.e7linecloud.bean.impl.FloorImpl;
import com.zalberex.e7linecloud.bean.impl.InvoiceTypeImpl;
import com.zalberex.e7linecloud.bean.impl.PaymethodImpl;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.bean.impl.SendInfoImpl;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartFinalResponseImp;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartStep1ResponseImp;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartStep3CalculationResponseImp;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartStep3ResponseImp;
import com.zalberex.e7linecloud.model.ShoopingModel;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.PaymethodPresenter;
import com.zalberex.e7linecloud.presenter.ShoopingDetailPresenter;
import com.zalberex.e7linecloud.presenter.ShoopingPresenter;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.SupperMarketType;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;
import com.zalberex.e7linecloud.view.common.tools.Tools;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.AlertWindow;
import com.zalberex.wrapper.util.Json;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve every presenter; each call's result reaches only the
 * presenter given to that call, through its own anonymous handler.
 */
public class ShoopingModelImpl implements ShoopingModel {

    /**
     * Cart step one for the goods screen. The reply is parsed into a ShoppingCartStep1Response and
     * passed to GoodsPresenter.modelSuccess under Api.ShoppingCartStep1. The payload is that
     * response, null when the body is not a JSON object, or "401" on an unauthorized reply. A
     * client error is reported under Api.ClientError instead.
     */
    @Override
    public void callApiShoppingCartStep1(final GoodsPresenter presenter, HttpBody httpBody) {

        // The body is turned into a string once, before the request is queued, so the request
        // sends the content httpBody has at call time.
        final String send = httpBody.toString();

        // Request picks which StatusHandle callback runs from the reply status; only the
        // overridden callbacks below have behaviour in this class.
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("ShoopingModelImpl_callApiShoppingCartStep1", result);

                JSONObject jsonObject;
                // A body that is not a JSON object ends up as null instead of throwing out of the
                // callback, so the presenter still gets a call, with a null payload.
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    // The stack trace is printed only when debug logging is on; otherwise the
                    // parse failure leaves no trace.
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {
                    ShoppingCartStep1Response step1Response = new ShoppingCartStep1ResponseImp();
                    // Plain optString calls return "" for missing keys, so the response never
                    // holds null for these two codes; step one keeps them as raw strings, while
                    // step three converts them through WhichCar and DeliveryCode.
                    step1Response.setCartType(jsonObject.optString("cartType"));
                    step1Response.setDeliveryCode(jsonObject.optString("deliveryCode"));
                    // Read from the key "scuess"; optBoolean gives false when that key is absent
                    // or not a boolean.
                    step1Response.setSuccess(jsonObject.optBoolean("scuess"));
                    step1Response.setErrorMessage(jsonObject.optString("errorMessage"));
                    JSONArray calculationTableArray = jsonObject.optJSONArray("calculationTable");
                    // An absent or non-array calculationTable leaves the table unset on the
                    // response, while an empty array still produces an empty list; callers must
                    // allow for both.
                    if (calculationTableArray != null) {
                        // Tools.jsonArrayToArrayList runs this parse callback on the array's
                        // elements and gathers the returned items into the list set on the
                        // response.
                        step1Response.setCalculationTable(Tools.jsonArrayToArrayList(calculationTableArray, new Tools.CallBack2<CalculationItem>() {
                            @Override
                            public CalculationItem parse(JSONObject jsonObject) {

                                // isNull is true both for a missing key and for a JSON null, so
                                // either case becomes "" here, and the item never carries null for
                                // these five fields.
                                String label = jsonObject.isNull("label") == false ? jsonObject.optString("label") : "";
                                String labelColor = jsonObject.isNull("labelColor") == false ? jsonObject.optString("labelColor", "#646464") : "";
                                String value = jsonObject.isNull("value") == false ? jsonObject.optString("value") : "";
                                String hint = jsonObject.isNull("hint") == false ? jsonObject.optString("hint") : "";
                                String hintColor = jsonObject.isNull("hintColor") == false ? jsonObject.optString("hintColor", "#25A5C0") : "";

                                // The concrete class is built here, so every table row reaching
                                // the presenter is a CalculationItemImp.
                                CalculationItemImp calculationItem = new CalculationItemImp();

                                calculationItem.setLabel(label);
                                calculationItem.setLabelColor(labelColor);
                                calculationItem.setValue(value);
                                calculationItem.setHint(hint);
                                calculationItem.setHintColor(hintColor);

                                return calculationItem;
                            }
                        }));
                    }
                    JSONArray productArray = jsonObject.optJSONArray("products");
                    // Same rule as the table: no products key leaves the product list unset, an
                    // empty array gives an empty list.
                    if (productArray != null) {

                        step1Response.setProducts(Tools.jsonArrayToArrayList(productArray, new Tools.CallBack2<Product>() {
                            @Override
                            public Product parse(JSONObject jsonObject) {

                                Product product = new ProductImpl();
                                product.setCategory(jsonObject.optString("category"));
                                product.setProductID(jsonObject.optString("productID"));
                                // The reply's "price" field is stored as the product's list price.
                                product.setListPrice(jsonObject.optString("price"));
                                product.setHint(jsonObject.optString("hint"));

                                // Unlike the other fields, specID keeps a real null when missing
                                // or JSON null, so code that reads it can tell "no spec" apart
                                // from an empty string.
                                if (jsonObject.isNull("specID")) {
                                    product.setSpecID(null);
                                } else {
                                    product.setSpecID(jsonObject.optString("specID"));
                                }

                                // optInt gives 0 for a missing or non-numeric field, so an absent
                                // limit counts as a limit of 0.
                                int qty = jsonObject.optInt("qty");
                                int currentMaximunOrder = jsonObject.optInt("currentMaximunOrder");

                                // The quantity is capped at the current maximum: qty 5 with
                                // currentMaximunOrder 3 stores "3"; qty 2 with limit 3 stores "2";
                                // with no limit field the cap is 0, so any positive qty becomes
                                // "0".
                                product.setNum("" + (qty > currentMaximunOrder ? currentMaximunOrder : qty));
                                product.setCurrentMaximunOrder("" + currentMaximunOrder);
                                return product;
                            }
                        }));
                    }
                    // A response object is delivered even when the success flag is false; the
                    // presenter must read isSuccess and the error message itself.
                    presenter.modelSuccess(Api.ShoppingCartStep1, step1Response);
                } else {
                    // A null payload under the step-one key means the body could not be parsed.
                    presenter.modelSuccess(Api.ShoppingCartStep1, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // The unauthorized case reuses the same Api key, so the presenter tells it apart
                // only by the payload being the string "401".
                presenter.modelSuccess(Api.ShoppingCartStep1, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                // Only the application-wide warning runs; this presenter gets no callback for a
                // version error.
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // error[1] must be a JSON object with a "Message" string and error[0] is appended
                // in parentheses; if error[1] is not such JSON, getString or the constructor
                // throws before the presenter is told.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
                // Reported under Api.ClientError with the fixed text "ClientError", after the
                // warning has been requested.
                presenter.modelSuccess(Api.ClientError, "ClientError");
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                // The connection is produced on demand from the endpoint's string form, so each
                // request gets its own connection.
                return E7lineApplication.genConnection(Api.ShoppingCartStep1.toString());
            }
        }, send, true, false);
    }

    /**
     * Same request and parsing as the goods-screen overload, but results go to
     * ShoopingDetailPresenter.apiResult, and the body string is built when Request.POST is called.
     */
    @Override
    public void callApiShoppingCartStep1(final ShoopingDetailPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("ShoopingModelImpl_callApiShoppingCartStep1", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {
                    ShoppingCartStep1Response step1Response = new ShoppingCartStep1ResponseImp();
                    // Cart type and delivery code stay raw strings here, as in the goods-screen
                    // overload.
                    step1Response.setCartType(jsonObject.optString("cartType"));
                    step1Response.setDeliveryCode(jsonObject.optString("deliveryCode"));
                    step1Response.setSuccess(jsonObject.optBoolean("scuess"));
                    step1Response.setErrorMessage(jsonObject.optString("errorMessage"));
                    JSONArray calculationTableArray = jsonObject.optJSONArray("calculationTable");
                    if (calculationTableArray != null) {
                        // Each table row maps missing or JSON-null fields to "", the same as the
                        // other cart steps, so the detail screen and goods screen see equal rows
                        // for the same reply.
                        step1Response.setCalculationTable(Tools.jsonArrayToArrayList(calculationTableArray, new Tools.CallBack2<CalculationItem>() {
                            @Override
                            public CalculationItem parse(JSONObject jsonObject) {

                                String label = jsonObject.isNull("label") == false ? jsonObject.optString("label") : "";
                                String labelColor = jsonObject.isNull("labelColor") == false ? jsonObject.optString("labelColor", "#646464") : "";
                                String value = jsonObject.isNull("value") == false ? jsonObject.optString("value") : "";
                                String hint = jsonObject.isNull("hint") == false ? jsonObject.optString("hint") : "";
                                String hintColor = jsonObject.isNull("hintColor") == false ? jsonObject.optString("hintColor", "#25A5C0") : "";

                                CalculationItemImp calculationItem = new CalculationItemImp();

                                calculationItem.setLabel(label);
                                calculationItem.setLabelColor(labelColor);
                                calculationItem.setValue(value);
                                calculationItem.setHint(hint);
                                calculationItem.setHintColor(hintColor);

                                return calculationItem;
                            }
                        }));
                    }

                    JSONArray productArray = jsonObject.optJSONArray("products");
                    if (productArray != null) {

                        // Product parsing matches the goods-screen overload, including the cap of
                        // qty at currentMaximunOrder and a null specID when absent.
                        step1Response.setProducts(Tools.jsonArrayToArrayList(productArray, new Tools.CallBack2<Product>() {
                            @Override
                            public Product parse(JSONObject jsonObject) {

                                Product product = new ProductImpl();
                                product.setCategory(jsonObject.optString("category"));
                                product.setProductID(jsonObject.optString("productID"));
                                product.setListPrice(jsonObject.optString("price"));
                                product.setHint(jsonObject.optString("hint"));

                                if (jsonObject.isNull("specID")) {
                                    product.setSpecID(null);
                                } else {
                                    product.setSpecID(jsonObject.optString("specID"));
                                }

                                int qty = jsonObject.optInt("qty");
                                int currentMaximunOrder = jsonObject.optInt("currentMaximunOrder");

                                product.setNum("" + (qty > currentMaximunOrder ? currentMaximunOrder : qty));
                                product.setCurrentMaximunOrder("" + currentMaximunOrder);
                                return product;
                            }
                        }));
                    }
                    // A response is always delivered for parseable JSON, whatever its success flag
                    // says.
                    presenter.apiResult(Api.ShoppingCartStep1, step1Response);
                } else {
                    presenter.apiResult(Api.ShoppingCartStep1, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // The string "401" goes through apiResult under the step-one key.
                presenter.apiResult(Api.ShoppingCartStep1, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
                // Client errors first request the warning dialog, then report Api.ClientError with
                // "ClientError" through apiResult.
                presenter.apiResult(Api.ClientError, "ClientError");
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep1.toString());
            }
        }, httpBody.toString(), true, false);
    }

    /**
     * Cart step two loads the delivery and contact details for the detail screen into a
     * SendInfoImpl, delivered by apiResult under Api.ShoppingCartStep2.
     */
    @Override
    public void callApiShoppingCartStep2(final ShoopingDetailPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("ShoopingModelImpl_callApiShoppingCartStep2", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {
                    // All string fields use optString, so any field missing from the reply becomes
                    // "" on the SendInfoImpl, not null.
                    SendInfoImpl sendInfo = new SendInfoImpl();
                    sendInfo.setRealName(jsonObject.optString("realName"));
                    sendInfo.setUserMobile(jsonObject.optString("userMobile"));
                    sendInfo.setUserContactTEL(jsonObject.optString("userContactTEL"));
                    sendInfo.setNetworkPhone(jsonObject.optString("networkPhone"));
                    sendInfo.setUserEmail(jsonObject.optString("userEmail"));
                    sendInfo.setInvoiceOfficeNo(jsonObject.optString("invoiceOfficeNo"));
                    sendInfo.setUserAddress(jsonObject.optString("userAddress"));
                    sendInfo.setDepartment(jsonObject.optString("department"));
                    sendInfo.setRemark(jsonObject.optString("remark"));
                    sendInfo.setStoreID(jsonObject.optString("storeID"));
                    sendInfo.setStoreName(jsonObject.optString("storeName"));
                    sendInfo.setStoreAddress(jsonObject.optString("storeAddress"));
                    sendInfo.setSogoIdentify(jsonObject.optString("sogoIdentify"));
                    sendInfo.setSogoMobile(jsonObject.optString("sogoMobile"));

                    // optBoolean makes a missing sogoInfoRequired count as false.
                    sendInfo.setSogoInfoRequired(jsonObject.optBoolean("sogoInfoRequired"));

                    JSONArray invoiceTypeListArray = jsonObject.optJSONArray("invoiceTypeList");
                    // Here an empty array is handled like a missing one: the invoice type list is
                    // left unset instead of being set to an empty list, unlike step one.
                    if (invoiceTypeListArray != null && invoiceTypeListArray.length() > 0) {
                        sendInfo.setInvoiceTypeList(Tools.jsonArrayToArrayList(invoiceTypeListArray, new Tools.CallBack2<InvoiceType>() {
                            @Override
                            public InvoiceType parse(JSONObject jsonObject) {
                                InvoiceType invoiceType = new InvoiceTypeImpl();
                                invoiceType.setInvoiceTypeID(jsonObject.optString("invoiceTypeID"));
                                invoiceType.setInvoiceTypeTitle(jsonObject.optString("invoiceTypeTitle"));
                                return invoiceType;
                            }
                        }));
                    }

                    JSONArray departmentListArray = jsonObject.optJSONArray("departmentList");
                    if (departmentListArray != null && departmentListArray.length() > 0) {
                        // Each department carries its own floor list, parsed by a nested callback
                        // from that department's "floorList" array.
                        sendInfo.setDepartmentList(Tools.jsonArrayToArrayList(departmentListArray, new Tools.CallBack2<Department>() {
                            @Override
                            public Department parse(JSONObject jsonObject) {
                                Department department = new DepartmentImpl();
                                department.setDepartmentID(jsonObject.optString("departmentID"));
                                department.setDepartmentAddress(jsonObject.optString("departmentAddress"));

                                JSONArray floorListArray = jsonObject.optJSONArray("floorList");
                                // A department with no floors, or an empty floorList, keeps its
                                // floor list unset.
                                if (floorListArray != null && floorListArray.length() > 0) {
                                    department.setFloorList(Tools.jsonArrayToArrayList(floorListArray, new Tools.CallBack2<Floor>() {
                                        @Override
                                        public Floor parse(JSONObject jsonObject) {
                                            Floor floor = new FloorImpl();
                                            floor.setFloorID(jsonObject.optString("floorID"));
                                            floor.setFloorName(jsonObject.optString("floorName"));
                                            return floor;
                                        }
                                    }));
                                }
                                return department;
                            }
                        }));
                    }

                    JSONArray storeTypeListArray = jsonObject.optJSONArray("storeTypeList");
                    if (storeTypeListArray != null && storeTypeListArray.length() > 0) {
                        // The "storeTypeList" array is stored through setStoreList; each entry's
                        // "value" goes through SupperMarketType.instance and its "text" is kept as
                        // the label.
                        sendInfo.setStoreList(Tools.jsonArrayToArrayList(storeTypeListArray, new Tools.CallBack2<StoreTypeImp>() {
                            @Override
                            public StoreTypeImp parse(JSONObject jsonObject) {
                                StoreTypeImp storeTypeImp = new StoreTypeImp();
                                storeTypeImp.setStoreType(SupperMarketType.instance(jsonObject.optString("value")));
                                storeTypeImp.setText(jsonObject.optString("text"));
                                return storeTypeImp;
                            }
                        }));
                    }

                    // The payload is the filled SendInfoImpl; null below means the body was not a
                    // JSON object.
                    presenter.apiResult(Api.ShoppingCartStep2, sendInfo);

                } else {
                    presenter.apiResult(Api.ShoppingCartStep2, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // "401" under the step-two key marks an unauthorized reply.
                presenter.apiResult(Api.ShoppingCartStep2, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // On this path only the warning dialog is requested; the presenter gets no
                // apiResult call for a client error.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep2.toString());
            }
        }, httpBody.toString(), true, false);
    }

    /**
     * Cart step three for the payment-method screen: parses payment methods, the calculation table
     * and the point balance into a ShoppingCartStep3Response, delivered by apiResult under
     * Api.ShoppingCartStep3.
     */
    @Override
    public void callApiShoppingCartStep3(final PaymethodPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("callApiShoppingCartStep3_result", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {

                    ShoppingCartStep3Response shoppingCartStep3Response = new ShoppingCartStep3ResponseImp();
                    // Unlike step one, the cart type and delivery code are converted to WhichCar
                    // and DeliveryCode through their instance factories; what those return for ""
                    // or an unknown code is decided there.
                    shoppingCartStep3Response.setCartType(WhichCar.instance(jsonObject.optString("cartType")));
                    shoppingCartStep3Response.setDeliveryCode(DeliveryCode.instance(jsonObject.optString("deliveryCode")));

                    JSONArray jsonArray = jsonObject.optJSONArray("paymethodList");
                    // A missing or empty paymethodList leaves the list unset on the response.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        shoppingCartStep3Response.setPaymethodList(
                                Tools.jsonArrayToArrayList(jsonArray, new Tools.CallBack2<Paymethod>() {
                                    @Override
                                    public Paymethod parse(JSONObject jsonObject) {

                                        Paymethod paymethod = new PaymethodImpl();
                                        // The reply's "code" becomes the payment method value and
                                        // its "text" the display name.
                                        paymethod.setPaymethod(jsonObject.optString("code"));
                                        paymethod.setpMName(jsonObject.optString("text"));
                                        return paymethod;
                                    }
                                }));
                    }

                    JSONArray calculationTableArray = jsonObject.optJSONArray("calculationTable");
                    // The table is only set when it has at least one row; step one also sets it
                    // for an empty array.
                    if (calculationTableArray != null && calculationTableArray.length() > 0) {
                        shoppingCartStep3Response.setCalculationTable(Tools.jsonArrayToArrayList(calculationTableArray, new Tools.CallBack2<CalculationItem>() {
                            @Override
                            public CalculationItem parse(JSONObject jsonObject) {

                                // Rows follow the same rule as the other steps: missing or
                                // JSON-null fields become "".
                                String label = jsonObject.isNull("label") == false ? jsonObject.optString("label") : "";
                                String labelColor = jsonObject.isNull("labelColor") == false ? jsonObject.optString("labelColor", "#646464") : "";
                                String value = jsonObject.isNull("value") == false ? jsonObject.optString("value") : "";
                                String hint = jsonObject.isNull("hint") == false ? jsonObject.optString("hint") : "";
                                String hintColor = jsonObject.isNull("hintColor") == false ? jsonObject.optString("hintColor", "#25A5C0") : "";

                                CalculationItemImp calculationItem = new CalculationItemImp();

                                calculationItem.setLabel(label);
                                calculationItem.setLabelColor(labelColor);
                                calculationItem.setValue(value);
                                calculationItem.setHint(hint);
                                calculationItem.setHintColor(hintColor);

                                return calculationItem;
                            }
                        }));
                    }

                    // The point block is optional; without an e7linePoint object the response
                    // carries no point data at all, not zero values.
                    JSONObject e7linepointJSON = jsonObject.optJSONObject("e7linePoint");
                    if (e7linepointJSON != null) {
                        E7linePoint e7linePoint = new E7linePointImp();
                        // The three point counts stay strings as sent, "" when a key is missing,
                        // so any arithmetic on them needs its own parsing.
                        e7linePoint.setAvailablePoint(e7linepointJSON.optString("available"));
                        e7linePoint.setNormalPoint(e7linepointJSON.optString("normal"));
                        e7linePoint.setSpecialPoint(e7linepointJSON.optString("special"));
                        shoppingCartStep3Response.setE7linePoint(e7linePoint);
                    }
                    // Delivered even when some lists were left unset, so the presenter must check
                    // each optional part.
                    presenter.apiResult(Api.ShoppingCartStep3, shoppingCartStep3Response);

                } else {
                    presenter.apiResult(Api.ShoppingCartStep3, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.apiResult(Api.ShoppingCartStep3, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Client errors only request the warning dialog; this presenter is not called back
                // for them.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep3.toString());
            }
        }, httpBody.toString(), true, false);
    }

    /**
     * Cart step three for the order-check screen: same parsing and result key as the
     * payment-method overload, delivered to CheckOrderPresenter.apiResult.
     */
    @Override
    public void callApiShoppingCartStep3(final CheckOrderPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("callApiShoppingCartStep3_result", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {

                    ShoppingCartStep3Response step3Response = new ShoppingCartStep3ResponseImp();
                    // Cart type and delivery code go through the same factories as the other
                    // step-three overload, so both screens get equal values for the same reply.
                    step3Response.setCartType(WhichCar.instance(jsonObject.optString("cartType")));
                    step3Response.setDeliveryCode(DeliveryCode.instance(jsonObject.optString("deliveryCode")));

                    JSONArray jsonArray = jsonObject.optJSONArray("paymethodList");
                    // Empty or missing payment method arrays leave the list unset.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        step3Response.setPaymethodList(
                                Tools.jsonArrayToArrayList(jsonArray, new Tools.CallBack2<Paymethod>() {
                                    @Override
                                    public Paymethod parse(JSONObject jsonObject) {

                                        Paymethod paymethod = new PaymethodImpl();
                                        paymethod.setPaymethod(jsonObject.optString("code"));
                                        paymethod.setpMName(jsonObject.optString("text"));
                                        return paymethod;
                                    }
                                }));
                    }

                    JSONArray calculationTableArray = jsonObject.optJSONArray("calculationTable");
                    // The calculation table is set only when non-empty.
                    if (calculationTableArray != null && calculationTableArray.length() > 0) {
                        step3Response.setCalculationTable(Tools.jsonArrayToArrayList(calculationTableArray, new Tools.CallBack2<CalculationItem>() {
                            @Override
                            public CalculationItem parse(JSONObject jsonObject) {

                                String label = jsonObject.isNull("label") == false ? jsonObject.optString("label") : "";
                                String labelColor = jsonObject.isNull("labelColor") == false ? jsonObject.optString("labelColor", "#646464") : "";
                                String value = jsonObject.isNull("value") == false ? jsonObject.optString("value") : "";
                                String hint = jsonObject.isNull("hint") == false ? jsonObject.optString("hint") : "";
                                String hintColor = jsonObject.isNull("hintColor") == false ? jsonObject.optString("hintColor", "#25A5C0") : "";

                                CalculationItemImp calculationItem = new CalculationItemImp();

                                calculationItem.setLabel(label);
                                calculationItem.setLabelColor(labelColor);
                                calculationItem.setValue(value);
                                calculationItem.setHint(hint);
                                calculationItem.setHintColor(hintColor);

                                return calculationItem;
                            }
                        }));
                    }

                    // No e7linePoint object means setE7linePoint is never called for this
                    // response.
                    JSONObject e7linepointJSON = jsonObject.optJSONObject("e7linePoint");
                    if (e7linepointJSON != null) {
                        E7linePoint e7linePoint = new E7linePointImp();
                        e7linePoint.setAvailablePoint(e7linepointJSON.optString("available"));
                        e7linePoint.setNormalPoint(e7linepointJSON.optString("normal"));
                        e7linePoint.setSpecialPoint(e7linepointJSON.optString("special"));
                        step3Response.setE7linePoint(e7linePoint);
                    }


                    // A null payload under this key means the body could not be parsed as JSON.
                    presenter.apiResult(Api.ShoppingCartStep3, step3Response);

                } else {
                    presenter.apiResult(Api.ShoppingCartStep3, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.apiResult(Api.ShoppingCartStep3, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Client errors show only the warning; the order-check presenter is not notified
                // from this overload.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep3.toString());
            }
        }, httpBody.toString(), true, false);

    }

    /**
     * Places the order: the reply's cart type, delivery code and order number are wrapped in a
     * ShoppingCartFinalResponse and delivered under Api.ShoppingCartFinal.
     */
    @Override
    public void callApiShoppingCartFinal(final CheckOrderPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("callApiShoppingCartFinal_result", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {

                    // The conversions run before the response is built; orderNo is "" when the
                    // reply has none.
                    WhichCar cartType = WhichCar.instance(jsonObject.optString("cartType"));
                    DeliveryCode deliveryCode = DeliveryCode.instance(jsonObject.optString("deliveryCode"));
                    String orderNo = jsonObject.optString("orderNo");

                    ShoppingCartFinalResponse finalResponse = new ShoppingCartFinalResponseImp();
                    finalResponse.setCartType(cartType);
                    finalResponse.setDeliveryCode(deliveryCode);
                    finalResponse.setOrderNo(orderNo);

                    // Only these three values are taken from the reply; any other fields in it are
                    // ignored.
                    presenter.apiResult(Api.ShoppingCartFinal, finalResponse);

                } else {
                    presenter.apiResult(Api.ShoppingCartFinal, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // An unauthorized reply gives "401" under the final key.
                presenter.apiResult(Api.ShoppingCartFinal, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Unlike the step calls, no dialog is shown: the raw error array (status text in
                // error[0], body in error[1]) is passed as the payload, so the presenter must
                // handle a String[] under the final key.
                presenter.apiResult(Api.ShoppingCartFinal, error);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartFinal.toString());
            }
        }, httpBody.toString(), true, false);

    }

    /**
     * Recalculates the step-three totals and delivers a ShoppingCartStep3CalculationResponse under
     * Api.ShoppingCartStep3Calculation; it matches the next method except that client errors are
     * forwarded to the presenter instead of shown as a dialog.
     */
    @Override
    public void callApiShoppingCartStep3Calculation2(final CheckOrderPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("callApiShoppingCartStep3Calculation_result", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {

                    // Cart type and delivery code are converted the same way as in step three.
                    WhichCar cartType = WhichCar.instance(jsonObject.optString("cartType"));
                    DeliveryCode deliveryCode = DeliveryCode.instance(jsonObject.optString("deliveryCode"));

                    ShoppingCartStep3CalculationResponse calculationResponse = new ShoppingCartStep3CalculationResponseImp();
                    calculationResponse.setCartType(cartType);
                    calculationResponse.setDeliveryCode(deliveryCode);

                    // The array is fetched without a null or empty check and handed straight to
                    // the list conversion, unlike the step-three methods.
                    JSONArray calculationTableArray = jsonObject.optJSONArray("calculationTable");

                    calculationResponse.setCalculationTable(Tools.jsonArrayToArrayList(calculationTableArray, new Tools.CallBack2<CalculationItem>() {
                        @Override
                        public CalculationItem parse(JSONObject jsonObject) {

                            // Rows follow the common rule: missing or JSON-null fields become "".
                            String label = jsonObject.isNull("label") == false ? jsonObject.optString("label") : "";
                            String labelColor = jsonObject.isNull("labelColor") == false ? jsonObject.optString("labelColor", "#646464") : "";
                            String value = jsonObject.isNull("value") == false ? jsonObject.optString("value") : "";
                            String hint = jsonObject.isNull("hint") == false ? jsonObject.optString("hint") : "";
                            String hintColor = jsonObject.isNull("hintColor") == false ? jsonObject.optString("hintColor", "#25A5C0") : "";

                            CalculationItemImp calculationItem = new CalculationItemImp();

                            calculationItem.setLabel(label);
                            calculationItem.setLabelColor(labelColor);
                            calculationItem.setValue(value);
                            calculationItem.setHint(hint);
                            calculationItem.setHintColor(hintColor);

                            return calculationItem;
                        }
                    }));

                    // The response holds only cart type, delivery code and the table; payment
                    // methods and points are not read from this reply.
                    presenter.apiResult(Api.ShoppingCartStep3Calculation, calculationResponse);

                } else {
                    presenter.apiResult(Api.ShoppingCartStep3Calculation, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // "401" under the calculation key marks an unauthorized reply.
                presenter.apiResult(Api.ShoppingCartStep3Calculation, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // The raw String[] error goes to the presenter under the calculation key, so a
                // payload of that key can be a response object, null, "401" or an error array.
                presenter.apiResult(Api.ShoppingCartStep3Calculation, error);

            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep3Calculation.toString());
            }
        }, httpBody.toString(), true, false);
    }

    /**
     * Recalculates the step-three totals the same way as the previous method; here a client error
     * only requests the warning dialog and the presenter is not called.
     */
    @Override
    public void callApiShoppingCartStep3Calculation(final CheckOrderPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {

                DebugLog.d("callApiShoppingCartStep3Calculation_result", result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    jsonObject = null;
                    if (DebugLog.isOpenLog) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject != null) {

                    WhichCar cartType = WhichCar.instance(jsonObject.optString("cartType"));
                    DeliveryCode deliveryCode = DeliveryCode.instance(jsonObject.optString("deliveryCode"));

                    ShoppingCartStep3CalculationResponse calculationResponse = new ShoppingCartStep3CalculationResponseImp();
                    calculationResponse.setCartType(cartType);
                    calculationResponse.setDeliveryCode(deliveryCode);

                    JSONArray calculationTableArray = jsonObject.optJSONArray("calculationTable");

                    // The table is converted without checking whether the key exists, the same as
                    // the previous method.
                    calculationResponse.setCalculationTable(Tools.jsonArrayToArrayList(calculationTableArray, new Tools.CallBack2<CalculationItem>() {
                        @Override
                        public CalculationItem parse(JSONObject jsonObject) {

                            String label = jsonObject.isNull("label") == false ? jsonObject.optString("label") : "";
                            String labelColor = jsonObject.isNull("labelColor") == false ? jsonObject.optString("labelColor", "#646464") : "";
                            String value = jsonObject.isNull("value") == false ? jsonObject.optString("value") : "";
                            String hint = jsonObject.isNull("hint") == false ? jsonObject.optString("hint") : "";
                            String hintColor = jsonObject.isNull("hintColor") == false ? jsonObject.optString("hintColor", "#25A5C0") : "";

                            CalculationItemImp calculationItem = new CalculationItemImp();

                            calculationItem.setLabel(label);
                            calculationItem.setLabelColor(labelColor);
                            calculationItem.setValue(value);
                            calculationItem.setHint(hint);
                            calculationItem.setHintColor(hintColor);

                            return calculationItem;
                        }
                    }));

                    // Same payload type and key as the other calculation method, so the presenter
                    // cannot tell from the result which of the two sent the request.
                    presenter.apiResult(Api.ShoppingCartStep3Calculation, calculationResponse);

                } else {
                    presenter.apiResult(Api.ShoppingCartStep3Calculation, null);
                }
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.apiResult(Api.ShoppingCartStep3Calculation, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Only the warning dialog is requested for a client error on this overload.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep3Calculation.toString());
            }
        }, httpBody.toString(), true, false);
    }

    /**
     * Loads the cart list with a GET and no body, filling the caller's ShoopingCarList in place;
     * the presenter gets an empty-string payload as the signal, and must read the data object
     * itself.
     */
    @Override
    public void getShoopingList(final ShoopingPresenter presenter, final ShoopingCarList data) {
        Request.GET(new StatusHandle() {
            @Override
            public void successful(String result) {
                // Order matters: the top-level fields are mapped into data first, then the
                // "cartList" array is mapped as Car objects into the list returned by
                // data.getCartList().
                Json.getInstance().stringToVo(result, data);
                Json.getInstance().stringKeyToVos(result, data.getCartList(), Car.class, "cartList");
                // The empty string is only a completion marker; the parsed content lives in data.
                presenter.modelSuccess(Api.CartList, "");
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // "401" under Api.CartList marks an unauthorized reply.
                presenter.modelSuccess(Api.CartList, "401");
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // The presenter is told "400" before the confirm dialog is requested, so screen
                // updates from the presenter happen first.
                presenter.modelSuccess(Api.ClientError, "400");
                E7lineApplication.WarningSureCancel(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null, null);
            }

            // Only this method and getProductDetail handle server errors; here "500" is reported
            // under Api.ClientError and the dialog comes from AlertWindow instead of
            // E7lineApplication.
            @Override
            public void serverError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.ClientError, "500");
                AlertWindow.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }
        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                // GET uses the same per-call connection factory as the POST methods, with the
                // cart-list endpoint.
                return E7lineApplication.genConnection(Api.CartList.toString());
            }
        }, false, false);
    }

    /**
     * Sends a cart action for the cart screen: the body is the serialized shoopingCarDetail, and
     * the reply is mapped back into that same object before the raw reply string goes to the
     * presenter under Api.ShoppingCartAction.
     */
    @Override
    public void getProductToCart(final ShoopingPresenter presenter, final ShoopingCarDetail shoopingCarDetail) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // Mapping into the caller's object runs before the presenter call, so the
                // presenter sees shoopingCarDetail already updated.
                Json.getInstance().stringToVo(result, shoopingCarDetail);
                presenter.modelSuccess(Api.ShoppingCartAction, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                // An unauthorized reply reports "401" and leaves shoopingCarDetail unchanged.
                presenter.modelSuccess(Api.ShoppingCartAction, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Client errors only request the warning dialog; the cart-screen presenter is not
                // called.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartAction.toString());
            }
        }, Json.getInstance().voToStringEmpty(shoopingCarDetail), true, false);
    }

    /**
     * Goods-screen overload of the same cart action: the body is serialized from
     * shoopingCarDetail, but the reply is not mapped back into it; the presenter gets only the raw
     * string.
     */
    @Override
    public void getProductToCart(final GoodsPresenter presenter, ShoopingCarDetail shoopingCarDetail) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // The raw reply string is the payload, so the goods presenter does its own
                // parsing.
                presenter.modelSuccess(Api.ShoppingCartAction, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.ShoppingCartAction, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Client errors only request the warning dialog; the goods presenter gets no
                // callback.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartAction.toString());
            }
        }, Json.getInstance().voToStringEmpty(shoopingCarDetail), true, false);
    }

    /**
     * Posts a prepared body to the step-one endpoint, not the cart-action endpoint, and passes the
     * raw reply under Api.ShoppingCartStep1; the goods-screen callApiShoppingCartStep1 sends to
     * the same endpoint but delivers a parsed response, so the payload type under that key depends
     * on which method was called.
     */
    @Override
    public void getProductToCart(final GoodsPresenter presenter, HttpBody httpBody) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // The payload here is the unparsed reply string.
                presenter.modelSuccess(Api.ShoppingCartStep1, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.ShoppingCartStep1, "401");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Client errors only request the warning dialog.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartStep1.toString());
            }
        }, httpBody.toString(), true, false);
    }

    /**
     * Detail-screen overload of the cart action: the reply is mapped back into shoopingCarDetail
     * before the presenter gets the raw string under Api.ShoppingCartAction.
     */
    @Override
    public void getProductToCart(final ShoopingDetailPresenter presenter, final ShoopingCarDetail shoopingCarDetail) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // The caller's object is updated before the presenter call, as in the cart-screen
                // overload.
                Json.getInstance().stringToVo(result, shoopingCarDetail);
                presenter.modelSuccess(Api.ShoppingCartAction, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.ShoppingCartAction, "401");
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // The presenter gets the raw error body error[1] under Api.ClientError before the
                // confirm dialog is requested; the dialog then needs that body to be JSON with a
                // "Message" field.
                presenter.modelSuccess(Api.ClientError, error[1]);
                E7lineApplication.WarningSureCancel(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null, null);
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.ShoppingCartAction.toString());
            }
        }, Json.getInstance().voToStringEmpty(shoopingCarDetail), true, false);
    }

    /**
     * Sends couponStr as the request body unchanged to the cart-action endpoint and reports the
     * raw reply under Api.ShoppingCartAction, the same key getProductToCart uses, so the key alone
     * does not tell the two replies apart.
     */
    @Override
    public void checkCoupon(final ShoopingDetailPresenter presenter, String couponStr) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // The payload is the raw reply string, with no parsing here.
                presenter.modelSuccess(Api.ShoppingCartAction, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.ShoppingCartAction, "401");
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // "400" is reported under Api.ClientError before the confirm dialog is requested.
                presenter.modelSuccess(Api.ClientError, "400");
                E7lineApplication.WarningSureCancel(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null, null);
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                // The connection targets the same endpoint as getProductToCart; only the body
                // differs.
                return E7lineApplication.genConnection(Api.ShoppingCartAction.toString());
            }
        }, couponStr, false, false);
    }

    /**
     * Fetches one product's detail and reports the raw reply under Api.GetProductDetail; client
     * and server errors each show a warning and then report Api.ClientError with "400" or "500".
     */
    @Override
    public void getProductDetail(final ShoopingDetailPresenter presenter, final String productCategory, final String productId) {
        // The body is built from two key/value pairs, category and productID, before the request
        // is created, so the values are fixed at call time.
        String body = Json.getInstance().keyValueToString("category", productCategory, "productID", productId);
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // The detail is passed as the raw reply string for the presenter to parse.
                presenter.modelSuccess(Api.GetProductDetail, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.GetProductDetail, "401");
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // Here the warning comes before the presenter call, the reverse of getShoopingList
                // and checkCoupon.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
                presenter.modelSuccess(Api.ClientError, "400");
            }

            @Override
            public void serverError(String[] error) throws JSONException {
                // Server errors reuse the Api.ClientError key; only the "500" payload tells them
                // apart from client errors.
                E7lineApplication.Warning(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null);
                presenter.modelSuccess(Api.ClientError, "500");
            }

            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                return E7lineApplication.genConnection(Api.GetProductDetail.toString());
            }
        }, body, true, false);
    }

    /**
     * Requests send (delivery) information for one cart type and reports the raw reply under
     * Api.SendInfo.
     */
    @Override
    public void sendInfo(final ShoopingDetailPresenter presenter, String cartType) {
        Request.POST(new StatusHandle() {
            @Override
            public void successful(String result) {
                // The reply string is passed unparsed; callApiShoppingCartStep2 is the method that
                // parses delivery details into a SendInfoImpl.
                presenter.modelSuccess(Api.SendInfo, result);
            }

            @Override
            public void unauthorizedError(String[] error) throws JSONException {
                presenter.modelSuccess(Api.SendInfo, "401");
            }

            @Override
            public void clientError(String[] error) throws JSONException {
                // "400" goes to the presenter first, then the confirm dialog is requested from the
                // error body's "Message".
                presenter.modelSuccess(Api.ClientError, "400");
                E7lineApplication.WarningSureCancel(new JSONObject(error[1]).getString("Message") + "(" + error[0] + ")", null, null);
            }


            @Override
            public void versionError(String[] error) throws JSONException {
                E7lineApplication.VersionWaring();
            }


        }, new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                // The connection is created on demand for the send-info endpoint; the body with
                // the single cartType pair is built when Request.POST is called.
                return E7lineApplication.genConnection(Api.SendInfo.toString());
            }
        }, Json.getInstance().keyValueToString("cartType", cartType), true, false);
    }
}
