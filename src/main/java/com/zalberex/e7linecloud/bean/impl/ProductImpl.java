/*
 * Holds a cart line: product identity and category, quantity and price as strings, the chosen
 * spec, a hint and an error message, plus three lists used for choosing a spec and a count.
 * toJSONObject turns the identity, quantity and chosen spec into a request body. Other fields,
 * such as title, price and the lists, are not sent. The lists are returned and set by reference,
 * so editing a returned list changes this line.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.wrapper.widget.spinner.SpinnerVo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cart line. The field names match GoodsImpl where the two share a value, because
 * ViewObject.voBinding(goods, new ProductImpl()) copies by field name. The lists start empty.
 */
public class ProductImpl implements Product {
    private String orderID;
    private String productID;
    private String title;
    /**
     * Sent as a string even when it holds digits; for example "3" becomes "qty":"3" in the JSON.
     */
    private String num;
    private String listPrice;
    private String category;
    private String smallPhoto;
    private String carType;
    private String currentMaximunOrder;
    private ArrayList<Spec> specList = new ArrayList<>();
    /**
     * countList and tmpspecList hold SpinnerVo entries, while specList holds Spec entries. Each
     * starts empty, and each setter swaps in the caller's reference, so setting null there makes
     * the getter return null.
     */
    private ArrayList<SpinnerVo> countList = new ArrayList<>();
    private String specID;
    private String specTitle;
    private String hint;
    /**
     * Stored next to hint for this line alone; toJSONObject sends neither of them.
     */
    private String errorMessage;
    private ArrayList<SpinnerVo> tmpspecList = new ArrayList<>();

    public ProductImpl() {
    }

    @Override
    public String getOrderID() {
        return orderID;
    }

    @Override
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    @Override
    public String getProductID() {
        return productID;
    }

    @Override
    public void setProductID(String productID) {
        this.productID = productID;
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
    public String getNum() {
        return num;
    }

    @Override
    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public String getListPrice() {
        return listPrice;
    }

    @Override
    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getSmallPhoto() {
        return smallPhoto;
    }

    @Override
    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    @Override
    public String getCarType() {
        return carType;
    }

    @Override
    public void setCarType(String carType) {
        this.carType = carType;
    }

    @Override
    public String getCurrentMaximunOrder() {
        return currentMaximunOrder;
    }

    @Override
    public void setCurrentMaximunOrder(String currentMaximunOrder) {
        this.currentMaximunOrder = currentMaximunOrder;
    }

    @Override
    public ArrayList<Spec> getSpecList() {
        return specList;
    }

    @Override
    public void setSpecList(ArrayList<Spec> specList) {
        this.specList = specList;
    }

    @Override
    public ArrayList<SpinnerVo> getCountList() {
        return countList;
    }

    @Override
    public void setCountList(ArrayList<SpinnerVo> countList) {
        this.countList = countList;
    }

    @Override
    public String getSpecID() {
        return specID;
    }

    @Override
    public void setSpecID(String specID) {
        this.specID = specID;
    }

    @Override
    public String getSpecTitle() {
        return specTitle;
    }

    @Override
    public void setSpecTitle(String specTitle) {
        this.specTitle = specTitle;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public ArrayList<SpinnerVo> getTmpspecList() {
        return tmpspecList;
    }

    @Override
    public void setTmpspecList(ArrayList<SpinnerVo> tmpspecList) {
        this.tmpspecList = tmpspecList;
    }

    /**
     * The cart line as the ShoppingCartStep APIs take it: category, productID, qty (the num) and,
     * when one is chosen, specID.
     */
    @Override
    public JSONObject toJSONObject() {
        // A fresh object on each call, so changes the caller makes to it do not touch this
        // product.
        JSONObject jsonBody = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a null category or productID
            // leaves that key out of the body rather than sending null.
            jsonBody.put("category", category);
            jsonBody.put("productID", productID);
            jsonBody.put("qty", num);
            // specID is added only when it is non-empty; for example null or "" leaves the key
            // out, while "S1" adds "specID":"S1".
            if (specID != null && !specID.isEmpty()) jsonBody.put("specID", specID);
        } catch (JSONException e) {
            if (DebugLog.isOpenLog) e.printStackTrace();
        }
        return jsonBody;
    }
}
