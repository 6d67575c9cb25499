/*
 * Holds the detail of one product as a mutable bean implementing ProductDetail, covering identity,
 * descriptive text, image, timing, price figures, stock, status, link strings and category. Every
 * value is a string that starts null and is returned exactly as stored. No method parses prices,
 * computes savings or checks links. The empty constructor does nothing, so a caller must set each
 * field it later reads.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.ProductDetail;

public class ProductDetailImpl implements ProductDetail{

    private String productID;
    private String title;
    private String shortDesp;
    private String smallPhoto;
    /**
     * Kept as text; nothing here counts it down or compares it with a clock.
     */
    private String timeLeft;
    /**
     * Text only, with no range or percentage check applied.
     */
    private String discontRate;
    /**
     * listPrice, saveAmount and rePrice are stored separately, and nothing here computes one from
     * the others, so setting listPrice, for example, leaves saveAmount unchanged.
     */
    private String listPrice;
    private String saveAmount;
    private String rePrice;
    /**
     * Stored as text rather than a count, so zero or empty stock is whatever string the caller
     * set.
     */
    private String recentInventory;
    private String productStatus;
    /**
     * The three URL fields are plain strings; no method here loads, validates or builds them.
     */
    private String songDespURL;
    private String longDespURL;
    private String specialPromotionNoteURL;
    private String category;

    /**
     * Does nothing beyond the implicit field defaults, so every field is null.
     */
    public ProductDetailImpl() {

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
    public String getDiscontRate() {
        return discontRate;
    }

    @Override
    public void setDiscontRate(String discontRate) {
        this.discontRate = discontRate;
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
    public String getProductID() {
        return productID;
    }

    @Override
    public void setProductID(String productID) {
        this.productID = productID;
    }

}
