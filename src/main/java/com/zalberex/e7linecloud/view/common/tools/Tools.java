/*
 * Generic helpers for moving between JSON arrays and ArrayLists through small callback interfaces,
 * plus a de-duplication of Goods by product ID. The converters return an empty result when the
 * input or the callback is null. They skip any element whose conversion yields null, so the output
 * can be shorter than the input.
 */
package com.zalberex.e7linecloud.view.common.tools;

import com.zalberex.e7linecloud.bean.Goods;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工具
 */
public class Tools {

    /**
     * Plain holder for three values of independent types, read and written through public fields.
     */
    public static class Params3<A, B, C>{

        public A value1 = null;
        public B value2 = null;
        public C value3 = null;

        //建構子
        public Params3(A v1, B v2, C v3){

            value1 = v1;
            value2 = v2;
            value3 = v3;
        }
    }

    /**
     * Keeps the first Goods seen for each product ID and preserves the input order. For example,
     * IDs A, B, A give a list holding the first A and B.
     */
    public static ArrayList<Goods> removeDuplicate(ArrayList<Goods> goodsData) {
        ArrayList<Goods> result = new ArrayList<Goods>();
        HashSet<String> noDuplicate = new HashSet<String>();

        for(Goods v: goodsData) {
            if(!noDuplicate.contains(v.getProductID())) {
                result.add(v);
                noDuplicate.add(v.getProductID());
            }
        }
        return result;
    }

    public interface CallBack<T>{

        T parse(JSONArray json, int index);
    }

    public interface CallBack2<T>{

        T parse(JSONObject json);
    }

    public interface CallBack3<T>{

        JSONObject parse(T t);
    }

    public static <T> ArrayList<T> jsonArrayToArrayList(JSONArray json, CallBack<T> callBack) {
        //初始化ArrayList
        ArrayList<T> result = new ArrayList<T>();

        // The callback receives the whole array and the index, so it decides how to read each
        // element.
        if(json != null && json.length() > 0 && callBack != null) {
            for (int row = 0; row < json.length(); row++) {
                T t = callBack.parse(json, row);
                if(t != null) result.add(t);
            }
        }
        return result;
    }

    public static <T> ArrayList<T> jsonArrayToArrayList(JSONArray json, CallBack2<T> callBack){
        //初始化ArrayList
        ArrayList<T> result = new ArrayList<T>();

        if(json != null && json.length() > 0 && callBack != null) {
            for (int row = 0; row < json.length(); row++) {
                // optJSONObject yields null for elements that are not objects, so such elements
                // are skipped before the callback runs.
                JSONObject jsonObject = json.optJSONObject(row);
                if(jsonObject != null) {
                    T t = callBack.parse(jsonObject);
                    if(t != null) result.add(t);
                }
            }
        }
        return result;
    }

    public static <T> JSONArray arrayListToJSONArray(ArrayList<T> arrayList, CallBack3<T> callBack){

        //初始化
        JSONArray result = new JSONArray();

        if(arrayList != null && arrayList.size() > 0 && callBack != null){
            for(int row = 0; row < arrayList.size(); row ++) {
                JSONObject jsonObject = callBack.parse(arrayList.get(row));
                if(jsonObject != null) result.put(jsonObject);
            }
        }
        return result;
    }
}
