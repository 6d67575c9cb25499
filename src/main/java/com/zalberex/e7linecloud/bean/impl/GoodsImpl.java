/*
 * Represents one product as parsed from a JSON object and as sent back in a request body. The
 * string constructor copies each product key into a field and turns the specList and
 * deliveryMethodList arrays into SpecImpl and DeliveryMethodImpl objects through
 * Tools.jsonArrayToArrayList. Callers then set qty and selectedSpecID, and toHttpBodyJSONObject
 * sends category, productID, qty and, when set, specID. setDeliveryMethodList copies into the list
 * already held, while setSpecList replaces the reference.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.DeliveryMethod;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.view.common.tools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsImpl implements Goods {
    private String productID;//productID（int）
    private String title;//title（string）
    private String shortDesp;//shortDesp（string）
    private String smallPhoto;//smallPhoto（string）
    private String timeLeft;//timeLeft(string):该项目正在预购则为剩余秒数文字描述;未开始预购为预购开始时间描述
    private String discountRate;//discountRate（string）:折扣率（两位小数）
    private String listPrice;//listPrice（int）:预购原价
    private String saveAmount;//saveAmount（int）:预购优惠金额
    private String rePrice;//rePrice（int）:预购特价
    private String recentInventory;//recentInventory（int）:正式上架：最多可购买数;正在预购：+∞;还未上架预购：0
    private String productStatus;//productStatus:1表示正式上架;  2表示正在预购；  3表示还未上架预购
    private String songDespURL;//songDespURL（string）:短描述
    private String longDespURL;//longDespURL（string）:长描述
    private String specialPromotionNoteURL;//specialPromotionNoteURL（string）:特殊活动描述
    private String category;//category:该product分类（string）
    private String currentMaximunOrder;//currentMaximunOrder:最多可以购买的数量
    // spec列表
    private ArrayList<Spec> specList = new ArrayList<Spec>();
    private String webUrl;// 网站页面URL（string）
    // 配送方式列表
    private ArrayList<DeliveryMethod> deliveryMethodList = new ArrayList<>();
    // 非Goods的传回json中字段:
    private String qty = "";			                        // 购买数量（string）
    /**
     * Starts as "" like qty above so toHttpBodyJSONObject can call isEmpty on it; an empty value
     * means no specID key is sent.
     */
    private String selectedSpecID = "";	                        // 选中的菜单ID（string）
    
    /**
     * Leaves every product field null and both lists empty; callers fill it through the setters.
     */
    public GoodsImpl() {
    }

    /**
     * Parses the product JSON once. Malformed text prints a stack trace only when
     * DebugLog.isOpenLog is set and leaves every product field null; for a valid object each
     * missing string key becomes "" rather than null.
     */
    public GoodsImpl(String jsonString) {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            if (DebugLog.isOpenLog) e.printStackTrace();
        }
        if (json != null) {
            category = json.optString("category");//category:该product分类（string）
            productID = json.optString("productID"); // productID（int）
            title = json.optString("title");//title（string）
            shortDesp = json.optString("shortDesp");//shortDesp（string）
            timeLeft = json.optString("timeLeft");//timeLeft(string):该项目正在预购则为剩余秒数文字描述;未开始预购为预购开始时间描述
            discountRate = json.optString("discountRate");//discountRate（string）:折扣率（两位小数）
            listPrice = json.optString("listPrice");//listPrice（int）:预购原价
            saveAmount = json.optString("saveAmount");//saveAmount（int）:预购优惠金额
            rePrice = json.optString("rePrice");//rePrice（int）:预购特价
            recentInventory = json.optString("recentInventory");//recentInventory（int）:正式上架：最多可购买数,正在预购：+∞,还未上架预购：0
            productStatus = json.optString("productStatus");//productStatus:1表示正式上架;  2表示正在预购；  3表示还未上架预购
            songDespURL = json.optString("songDespURL");//songDespURL（string）:短描述
            longDespURL = json.optString("longDespURL");//longDespURL（string）:长描述
            specialPromotionNoteURL = json.optString("specialPromotionNoteURL");//特殊活动描述
            currentMaximunOrder = json.optString("currentMaximunOrder");
            webUrl = json.optString("webUrl");
            smallPhoto = json.optString("smallPhoto");
            // The spec array is converted only when present and non-empty; otherwise specList
            // keeps its initial empty list. Each element becomes a SpecImpl built from its specID,
            // specTitle and mode strings, with missing keys giving "".
            JSONArray mSpecList = json.optJSONArray("specList");//specList:	// spec列表
            if (mSpecList != null && mSpecList.length() > 0) {
                specList = Tools.jsonArrayToArrayList(mSpecList, new Tools.CallBack2<Spec>() {
                    @Override
                    public Spec parse(JSONObject obj) {
                        String specID = obj.optString("specID");// spec id（string）
                        String specTitle = obj.optString("specTitle");// spec title（string）
                        String mode = obj.optString("mode");
                        SpecImpl spec = new SpecImpl(specID, specTitle, mode);
                        return spec;
                    }
                });
            }
            // Same pattern for delivery methods: each object's code and text are set on a new
            // DeliveryMethodImpl, and an absent or empty array leaves the initial empty list in
            // place.
            JSONArray mDeliveryMethodList = json.optJSONArray("deliveryMethodList");
            if (mDeliveryMethodList != null && mDeliveryMethodList.length() > 0) {
                deliveryMethodList = Tools.jsonArrayToArrayList(mDeliveryMethodList, new Tools.CallBack2<DeliveryMethod>() {
                    @Override
                    public DeliveryMethod parse(JSONObject obj) {
                        String code = obj.optString("code");
                        String text = obj.optString("text");
                        DeliveryMethod method = new DeliveryMethodImpl();
                        method.setCode(code);
                        method.setText(text);
                        return method;
                    }
                });
            }
        }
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
    public String getShortDesp() {
        return shortDesp;
    }

    @Override
    public void setShortDesp(String shortDesp) {
        this.shortDesp = shortDesp;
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
    public String getTimeLeft() {
        return timeLeft;
    }

    @Override
    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    @Override
    public String getDiscountRate() {
        return discountRate;
    }

    @Override
    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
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
    public String getSaveAmount() {
        return saveAmount;
    }

    @Override
    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    @Override
    public String getRePrice() {
        return rePrice;
    }

    @Override
    public void setRePrice(String rePrice) {
        this.rePrice = rePrice;
    }

    @Override
    public String getRecentInventory() {
        return recentInventory;
    }

    @Override
    public void setRecentInventory(String recentInventory) {
        this.recentInventory = recentInventory;
    }

    @Override
    public String getProductStatus() {
        return productStatus;
    }

    @Override
    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    @Override
    public String getSongDespURL() {
        return songDespURL;
    }

    @Override
    public void setSongDespURL(String songDespURL) {
        this.songDespURL = songDespURL;
    }

    @Override
    public String getLongDespURL() {
        return longDespURL;
    }

    @Override
    public void setLongDespURL(String longDespURL) {
        this.longDespURL = longDespURL;
    }

    @Override
    public String getSpecialPromotionNoteURL() {
        return specialPromotionNoteURL;
    }

    @Override
    public void setSpecialPromotionNoteURL(String specialPromotionNoteURL) {
        this.specialPromotionNoteURL = specialPromotionNoteURL;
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

    /**
     * Stores the reference as given, unlike setDeliveryMethodList, so a later change to the
     * caller's list shows here and null is kept as null.
     */
    @Override
    public void setSpecList(ArrayList<Spec> specList) {
        this.specList = specList;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes methods changes
     * this product.
     */
    @Override
    public ArrayList<DeliveryMethod> getDeliveryMethodList() {
        return deliveryMethodList;
    }

    /**
     * Copies elements into the list this product already holds instead of storing the argument.
     * Null or empty input is ignored, so the current methods survive; passing the held list itself
     * returns early, because clear() would empty it before addAll and lose every entry. Example:
     * held [A], argument [B, C] leaves the same list object holding [B, C].
     */
    @Override
    public void setDeliveryMethodList(ArrayList<DeliveryMethod> deliveryMethodList) {
        if (deliveryMethodList == null || deliveryMethodList.size() <= 0) return;
        if (deliveryMethodList == GoodsImpl.this.deliveryMethodList) return;
        if (GoodsImpl.this.deliveryMethodList.size() > 0) GoodsImpl.this.deliveryMethodList.clear();
        GoodsImpl.this.deliveryMethodList.addAll(deliveryMethodList);
    }

    @Override
    public void setQty(String qty) {
        this.qty = qty;
    }

    @Override
    public String getQty() {
        return qty;
    }

    @Override
    public void setSelectedSpecID(String selectedSpecID) {
        this.selectedSpecID = selectedSpecID;
    }

    @Override
    public String getSelectedSpecID() {
        return selectedSpecID;
    }

    /**
     * Builds the request body from category, productID and qty, adding specID only when
     * selectedSpecID is non-empty: qty "2" with selectedSpecID "" gives category, productID and
     * qty only, while selectedSpecID "5" also adds specID "5". A null category or productID leaves
     * that key out, since JSONObject.put removes keys whose value is null. On a JSONException the
     * partly filled object is returned, never null.
     */
    @Override
    public JSONObject toHttpBodyJSONObject() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("category", category);//category（string）
            jsonBody.put("productID", productID);//productID（string）
            jsonBody.put("qty", qty);// 购买数量（string）
            if (!selectedSpecID.isEmpty()) jsonBody.put("specID", selectedSpecID);//specID
        } catch (JSONException e) {
            if (DebugLog.isOpenLog) e.printStackTrace();
        }
        return jsonBody;
    }
}
