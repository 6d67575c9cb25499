/*
 * Wraps a JSONObject that is built up into a request body through typed add overloads and rendered
 * with toString(). A JSONException raised by a put is printed and not rethrown, so callers never
 * see it. The product-list overload turns each Product into JSON through
 * Tools.arrayListToJSONArray.
 */
package com.zalberex.e7linecloud.view.common.tools;

import com.zalberex.e7linecloud.bean.Product;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpBody {

    private JSONObject jsonObject = null;

    public HttpBody() {
        jsonObject = new JSONObject();
    }

    /**
     * Keeps a reference to the given object rather than copying it, so later add and remove calls
     * change the caller's JSONObject too.
     */
    public HttpBody(JSONObject o) {
        jsonObject = o;
    }

    public void add(String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void add(String key, boolean value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each product becomes its toJSONObject() result, and null results are dropped. A null or
     * empty list still stores an empty JSON array under the key.
     */
    public void add(String key, ArrayList<Product> productVoArrayList) {
        JSONArray array = Tools.arrayListToJSONArray(productVoArrayList, new Tools.CallBack3<Product>() {
            @Override
            public JSONObject parse(Product productVO) {
                return productVO.toJSONObject();
            }
        });

        try {
            jsonObject.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void add(String key, JSONObject value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        jsonObject.remove(key);
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
