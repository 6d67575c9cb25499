/*
 * Represents one travel order as twelve string fields and converts it to and from JSON. toJson
 * writes each field under a key equal to its field name, and parseJson and fromJson read the same
 * keys back, so all three must change together when a field is added or renamed. parseJson fills
 * an existing instance in place, while fromJson builds a new one. The fields are public, so code
 * can read and write them without the setters.
 */
package com.zalberex.e7linecloud.bean.impl;

import android.text.TextUtils;

import com.zalberex.e7linecloud.bean.TravelOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelOrderImpl implements TravelOrder {
    /**
     * Prices, points and dates are held as raw strings; nothing in this class parses or validates
     * them.
     */
    public String agency;
    public String orderNo;
    public String email;
    public String memberNo;
    public String name;
    public String detail;
    public String initPrice;
    public String point;
    public String cancelPrice;
    public String cancel;
    public String cancelDate;
    public String createDate;

    /**
     * @return the Agency
     */
    @Override
    public String getAgency() {
        return agency;
    }

    /**
     * @param agency the agency to set
     * @return void
     */
    @Override
    public void setAgency(String agency) {
        this.agency = agency;
    }

    /**
     * @return the orderNo
     */
    @Override
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * @param orderNo the order orderNo to set
     * @return void
     */
    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * @return the email
     */
    @Override
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     * @return void
     */
    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the memberNo
     */
    @Override
    public String getMemberNo() {
        return memberNo;
    }

    /**
     * @param memberNo the member no to set
     * @return void
     */
    @Override
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     * @return void
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the detail
     */
    @Override
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail the detail to set
     * @return void
     */
    @Override
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @return the initPrice
     */
    @Override
    public String getInitPrice() {
        return initPrice;
    }

    /**
     * @param initPrice the InitPrice to set
     * @return void
     */
    @Override
    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    /**
     * @return the  Point
     */
    @Override
    public String getPoint() {
        return point;
    }

    /**
     * @param point the  Point to set
     * @return void
     */
    @Override
    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * @return the CancelPrice
     */
    @Override
    public String getCancelPrice() {
        return cancelPrice;
    }

    /**
     * @param cancelPrice the CancelPrice to set
     * @return void
     */
    @Override
    public void setCancelPrice(String cancelPrice) {
        this.cancelPrice = cancelPrice;
    }

    /**
     * @return the Cancel
     */
    @Override
    public String getCancel() {
        return cancel;
    }

    /**
     * @param cancel the Cancel to set
     * @return void
     */
    @Override
    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * @return the CancelDate
     */
    @Override
    public String getCancelDate() {
        return cancelDate;
    }

    /**
     * @param cancelDate the CancelDate to set
     * @return void
     */
    @Override
    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    /**
     * @return the CreateDate
     */
    @Override
    public String getCreateDate() {
        return createDate;
    }

    /**
     * @param createDate the CreateDate to set
     * @return void
     */
    @Override
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Lists every field with its value in single quotes. A null field shows as 'null' inside
        // the quotes.
        return "TravelOrderImpl{" +
                "agency='" + agency + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", email='" + email + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", name='" + name + '\'' +
                ", detail='" + detail + '\'' +
                ", initPrice='" + initPrice + '\'' +
                ", point='" + point + '\'' +
                ", cancelPrice='" + cancelPrice + '\'' +
                ", cancel='" + cancel + '\'' +
                ", cancelDate='" + cancelDate + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }

    /*
        JSON Format
     */
    public JSONObject toJson() {
        // Builds a new JSONObject on each call. If a JSONException is thrown, the stack trace is
        // printed and null is returned, so callers must handle a null result.
        try {
            JSONObject json = new JSONObject();
            // With Android's JSONObject, putting a null value removes the key. Any field still
            // null is therefore left out of the output rather than written as JSON null.
            json.put("agency",agency);
            json.put("orderNo",orderNo);
            json.put("email",email);
            json.put("memberNo",memberNo);
            json.put("name",name);
            json.put("detail",detail);
            json.put("initPrice",initPrice);
            json.put("point",point);
            json.put("cancelPrice",cancelPrice);
            json.put("cancel",cancel);
            json.put("cancelDate",cancelDate);
            json.put("createDate",createDate);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites all twelve fields from a JSON object string. Null or empty input returns at once
     * and leaves every field as it was. Malformed JSON throws in the JSONObject constructor before
     * any field is assigned, so the object is again left unchanged and only a stack trace is
     * printed.
     */
    public void parseJson(String jsonData) {
        if(TextUtils.isEmpty(jsonData)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonData);
            // optString yields an empty string for a missing key and the string form of a
            // non-string value. For example, {"point":150} sets point to "150", while an absent
            // "email" sets email to "" rather than null.
            agency = json.optString("agency");
            orderNo = json.optString("orderNo");
            email = json.optString("email");
            memberNo = json.optString("memberNo");
            name = json.optString("name");
            detail = json.optString("detail");
            initPrice = json.optString("initPrice");
            point = json.optString("point");
            cancelPrice = json.optString("cancelPrice");
            cancel = json.optString("cancel");
            cancelDate = json.optString("cancelDate");
            createDate = json.optString("createDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh instance from a JSON object string. It returns null for null or empty input
     * and for text that is not a valid JSON object. Otherwise every field is read with the same
     * optString rules as parseJson, so missing keys become empty strings.
     */
    public static TravelOrderImpl fromJson(String jsonData) {
        if(TextUtils.isEmpty(jsonData)) {
            return null;
        }
        TravelOrderImpl travelOrder = new TravelOrderImpl();
        try {
            JSONObject json = new JSONObject(jsonData);
            travelOrder.agency = json.optString("agency");
            travelOrder.orderNo = json.optString("orderNo");
            travelOrder.email = json.optString("email");
            travelOrder.memberNo = json.optString("memberNo");
            travelOrder.name = json.optString("name");
            travelOrder.detail = json.optString("detail");
            travelOrder.initPrice = json.optString("initPrice");
            travelOrder.point = json.optString("point");
            travelOrder.cancelPrice = json.optString("cancelPrice");
            travelOrder.cancel = json.optString("cancel");
            travelOrder.cancelDate = json.optString("cancelDate");
            travelOrder.createDate = json.optString("createDate");
            return travelOrder;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
