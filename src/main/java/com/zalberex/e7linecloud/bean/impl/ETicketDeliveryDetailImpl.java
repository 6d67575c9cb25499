/*
 * Holds one delivery record as public string fields plus a displayValue flag, and converts it to
 * and from JSON. toJson writes each field under a key equal to its field name; parseJson fills an
 * existing instance and fromJson builds a new one from the same keys, so output of toJson can be
 * read back by either. The fields are public and are also reachable through the
 * ETicketDeliveryDetail getters and setters.
 */
package com.zalberex.e7linecloud.bean.impl;

import android.text.TextUtils;

import com.zalberex.e7linecloud.bean.ETicketDeliveryDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class ETicketDeliveryDetailImpl implements ETicketDeliveryDetail {
    public String ticketId;
    public String name;
    public String expireDate;
    public String format;
    public String data;
    public boolean displayValue;
    public String password;
    public String statusText;
    public String serial;

    @Override
    public String getTicketId() {
        return ticketId;
    }

    @Override
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getExpireDate() {
        return expireDate;
    }

    @Override
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public boolean getDisplayValue() {
        return displayValue;
    }

    @Override
    public void setDisplayValue(boolean displayValue) {
        this.displayValue = displayValue;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    @Override
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public String getSerial() {
        return serial;
    }

    @Override
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Builds a new JSONObject on each call. A null field produces no key, because JSONObject.put
     * with a null value removes the mapping, so reading the result back gives "" for that field,
     * not null. On a JSONException the half-built object is dropped and null is returned, so
     * callers must check for null.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("ticketId", ticketId);
            json.put("name", name);
            json.put("expireDate", expireDate);
            json.put("format", format);
            json.put("data", data);
            json.put("displayValue", displayValue);
            json.put("password", password);
            json.put("statusText", statusText);
            json.put("serial", serial);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * Overwrites this instance in place. Null or empty input returns at once and changes nothing;
     * text that is not a JSON object throws in the constructor before any assignment, so the
     * fields also stay as they were. For valid JSON each missing key sets its string field to ""
     * and displayValue to false, e.g. {"name":"A"} leaves name as "A" and every other string as
     * "".
     */
    public void parseJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return;
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            ticketId = json.optString("ticketId");
            name = json.optString("name");
            expireDate = json.optString("expireDate");
            format = json.optString("format");
            data = json.optString("data");
            displayValue = json.optBoolean("displayValue");
            password = json.optString("password");
            statusText = json.optString("statusText");
            serial = json.optString("serial");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same key mapping as parseJson but returns a fresh object; null, empty or malformed input
     * gives null instead of a partly filled instance.
     */
    public static ETicketDeliveryDetailImpl fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject json = null;
        ETicketDeliveryDetailImpl obj = new ETicketDeliveryDetailImpl();
        try {
            json = new JSONObject(jsonStr);
            obj.ticketId = json.optString("ticketId");
            obj.name = json.optString("name");
            obj.expireDate = json.optString("expireDate");
            obj.format = json.optString("format");
            obj.data = json.optString("data");
            obj.displayValue = json.optBoolean("displayValue");
            obj.password = json.optString("password");
            obj.statusText = json.optString("statusText");
            obj.serial = json.optString("serial");
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
