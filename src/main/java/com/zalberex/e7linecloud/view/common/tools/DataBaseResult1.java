/*
 * Holds the products loaded from the database, a map from a string key to the most units that may
 * be chosen, and a running total price. clear() empties both collections but leaves totalPrice as
 * it is.
 */
package com.zalberex.e7linecloud.view.common.tools;

import com.zalberex.e7linecloud.bean.Product;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 資料庫操作結果
 * 從資料庫取得的商品以及這些商品所能夠選擇的最大數量
 */
public class DataBaseResult1 {

    public int totalPrice = 0;

    //產品資料
    public ArrayList<Product> sqlProductVoList = null;

    //產品最大可選擇的數量
    public HashMap<String, Integer> productChooseMax = null;

    //建構子
    public DataBaseResult1(){

        //初始化
        sqlProductVoList = new ArrayList<Product>();
        productChooseMax = new HashMap<String, Integer>();
    }

    public void clear() {
        sqlProductVoList.clear();
        productChooseMax.clear();
    }
}
