/*
 * Holds one order entry as seven public string fields, also reachable through ETicketOrder
 * accessors, and converts it to and from JSON using keys that match the field names. toStringData
 * gives a one-line dump that ETicketOrderListImpl.toString joins per order. toJson, parseJson and
 * fromJson treat null, empty and missing keys the same way as the delivery detail type.
 */
package com.zalberex.e7linecloud.bean.impl;

import android.text.TextUtils;

import com.zalberex.e7linecloud.bean.ETicketOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class ETicketOrderImpl implements ETicketOrder {
    public String itemId; // 订单项ID
    /**
     * Field and JSON key are both spelled CreateDate with a capital C; renaming either alone
     * breaks the round trip through toJson and fromJson.
     */
    public String CreateDate;	// 订单创建时间
    public String orderNo;			// 订单号(string)
    public String title;				// 订单标题(string)
    public String photo;				// 商品主图URL(string)
    public String hasDelivery; // 是否拥有交付信息(string)
    public String deliveryText; // 电子交付文字简介
    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getCreateDate() {
        return CreateDate;
    }

    @Override
    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String getHasDelivery() {
        return hasDelivery;
    }

    @Override
    public void setHasDelivery(String hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    @Override
    public String getDeliveryText() {
        return deliveryText;
    }

    @Override
    public void setDeliveryText(String deliveryText) {
        this.deliveryText = deliveryText;
    }

    /**
     * Concatenates every field with its name; null fields appear as the text null, since string
     * concatenation turns null into "null".
     */
    @Override
    public String toStringData() {
        return "ETicketOrderImpl{" +
                "itemId='" + itemId + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", title='" + title + '\'' +
                ", photo='" + photo + '\'' +
                ", hasDelivery='" + hasDelivery + '\'' +
                ", deliveryText='" + deliveryText + '\'' +
                '}';
    }

    /**
     * Null fields are left out, because JSONObject.put with a null value removes the key; a
     * JSONException makes the method return null rather than a partial object.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("itemId", itemId);
            json.put("CreateDate", CreateDate);
            json.put("orderNo", orderNo);
            json.put("title", title);
            json.put("photo", photo);
            json.put("hasDelivery", hasDelivery);
            json.put("deliveryText", deliveryText);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * Updates this object in place: null or empty text returns early and malformed text throws
     * before any field is set, so both leave the fields untouched; otherwise each absent key
     * becomes "", e.g. {"orderNo":"9"} sets orderNo to "9" and the other six fields to "".
     */
    public void parseJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return;
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            itemId = json.optString("itemId");
            CreateDate = json.optString("CreateDate");
            orderNo = json.optString("orderNo");
            title = json.optString("title");
            photo = json.optString("photo");
            hasDelivery = json.optString("hasDelivery");
            deliveryText = json.optString("deliveryText");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new instance, or null when the text is null, empty or not a JSON object.
     */
    public static ETicketOrderImpl fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject json = null;
        ETicketOrderImpl obj = new ETicketOrderImpl();
        try {
            json = new JSONObject(jsonStr);
            obj.itemId = json.optString("itemId");
            obj.CreateDate = json.optString("CreateDate");
            obj.orderNo = json.optString("orderNo");
            obj.title = json.optString("title");
            obj.photo = json.optString("photo");
            obj.hasDelivery = json.optString("hasDelivery");
            obj.deliveryText = json.optString("deliveryText");
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
