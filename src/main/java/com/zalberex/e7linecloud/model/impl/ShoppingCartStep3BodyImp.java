/*
 * Holds the checkout details for the third shopping-cart step and turns them into an HttpBody for
 * the request. The constructor fills the address, recipient, invoice, store and user fields.
 * Payment code, coupon and point usage start at defaults and are set later through setters.
 * getHttpBody reads the fields at call time, so setter calls must come before it for their values
 * to be sent.
 */
package com.zalberex.e7linecloud.model.impl;

import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.model.ShoppingCartStep3Body;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.PayMethod;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

import java.util.ArrayList;

public class ShoppingCartStep3BodyImp implements ShoppingCartStep3Body {
    /**
     * Sent as cartType.str(), so it must be non-null when getHttpBody runs or that call throws
     * NullPointerException.
     */
    private WhichCar cartType;
    /**
     * Sent via getRawValue(); like cartType, it must be non-null when getHttpBody is called.
     */
    private DeliveryCode deliveryCode;
    /**
     * Kept by reference and not copied, so later changes to the caller's list are what getHttpBody
     * sends.
     */
    private ArrayList<Product> products;
    private String networkPhone     ;
    private String mobile           ;
    private String recipientName    ;
    private String recipientTEL     ;
    private String invoiceType      ;
    /**
     * Filled from the constructor's taxID argument and from setInvoiceOfficeNo, and sent under the
     * key invoiceOfficeNo.
     */
    private String invoiceOfficeNo;
    private String remark           ;
    private String floorID          ;
    private String userAddress      ;
    private String storeType        ;
    private String storeID          ;
    private String storeName        ;
    private String storeAddress     ;
    private String sogoIdentify     ;
    private String sogoMobile       ;
    private String realName         ;
    private String userMobile       ;
    private String userContactTEL   ;
    private String userEmail        ;

    /**
     * NONE means no payment chosen; getHttpBody leaves payCode out of the body entirely in that
     * case.
     */
    private PayMethod payCode = PayMethod.NONE;
    /**
     * Null means no coupon; the couponCode key is only added when this is non-null, so any
     * non-null value is sent as is.
     */
    private String couponCode = null;
    /**
     * Unlike payCode and couponCode, this flag is always sent, as false when never set.
     */
    private boolean usingE7linePoint = false;


    /**
     * Takes every address, recipient, invoice, store and user field at once. payCode, couponCode
     * and usingE7linePoint are not parameters and keep their defaults until their setters are
     * called. The taxID argument is stored as invoiceOfficeNo.
     */
    public ShoppingCartStep3BodyImp(
            WhichCar cartType,
            DeliveryCode deliveryCode,
            ArrayList<Product> products,
            String networkPhone,
            String mobile,
            String recipientName,
            String recipientTEL,
            String invoiceType,
            String taxID,
            String remark,
            String floorID,
            String userAddress,
            String storeType,
            String storeID,
            String storeName,
            String storeAddress,
            String sogoIdentify,
            String sogoMobile,
            String realName,
            String userMobile,
            String userContactTEL,
            String userEmail
    )
    {
        this.cartType = cartType;
        this.deliveryCode = deliveryCode;
        this.products = products;
        this.networkPhone = networkPhone;
        this.mobile = mobile;
        this.recipientName = recipientName;
        this.recipientTEL = recipientTEL;
        this.invoiceType = invoiceType;
        this.invoiceOfficeNo = taxID;
        this.remark = remark;
        this.floorID = floorID;
        this.userAddress = userAddress;
        this.storeType = storeType;
        this.storeID = storeID;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.sogoIdentify = sogoIdentify;
        this.sogoMobile = sogoMobile;
        this.realName = realName;
        this.userMobile = userMobile;
        this.userContactTEL = userContactTEL;
        this.userEmail = userEmail;
    }

    /**
     * Builds a fresh HttpBody on each call: the fixed fields in a set order, then the optional
     * payCode and couponCode, then usingE7linePoint. With no setter calls, payCode stays NONE and
     * couponCode stays null, so the body ends with products followed by usingE7linePoint false and
     * carries neither payCode nor couponCode.
     */
    @Override
    public HttpBody getHttpBody() {
        HttpBody res = new HttpBody();
        res.add("cartType", cartType.str());
        res.add("deliveryCode", deliveryCode.getRawValue());
        res.add("networkPhone", networkPhone);
        res.add("mobile", mobile);
        res.add("recipientName", recipientName);
        res.add("recipientTEL", recipientTEL);
        res.add("invoiceType", invoiceType);
        res.add("invoiceOfficeNo", invoiceOfficeNo);
        res.add("remark", remark);
        res.add("floorID", floorID);
        res.add("userAddress", userAddress);
        res.add("storeType", storeType);
        res.add("storeID", storeID);
        res.add("storeName", storeName);
        res.add("storeAddress", storeAddress);
        res.add("sogoIdentify", sogoIdentify);
        res.add("sogoMobile", sogoMobile);
        // The Product list itself is handed to HttpBody, not a string form of it; how it is
        // encoded is up to HttpBody.add.
        res.add("products", products);

        // Skipped for the NONE default, so the body has no payCode key until a method is set.
        if (payCode != PayMethod.NONE)
            res.add("payCode", payCode.getRawValue());

        if (couponCode != null)
            res.add("couponCode",couponCode);

        res.add("usingE7linePoint",usingE7linePoint);
        return res;
    }

    @Override
    public WhichCar getCartType() {
        return cartType;
    }

    /**
     * Replacing the cart type changes the cartType value of the next getHttpBody call; passing
     * null makes that call throw.
     */
    @Override
    public void setCartType(WhichCar cartType) {
        this.cartType = cartType;
    }

    @Override
    public DeliveryCode getDeliveryCode() {
        return deliveryCode;
    }

    /**
     * Same rule as setCartType: a null here makes the next getHttpBody throw.
     */
    @Override
    public void setDeliveryCode(DeliveryCode deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    @Override
    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * Stores the given list itself; the products entry of later bodies reflects its contents at
     * the time getHttpBody runs.
     */
    @Override
    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    @Override
    public String getNetworkPhone() {
        return networkPhone;
    }

    @Override
    public void setNetworkPhone(String networkPhone) {
        this.networkPhone = networkPhone;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getRecipientName() {
        return recipientName;
    }

    @Override
    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @Override
    public String getRecipientTEL() {
        return recipientTEL;
    }

    @Override
    public void setRecipientTEL(String recipientTEL) {
        this.recipientTEL = recipientTEL;
    }

    @Override
    public String getInvoiceType() {
        return invoiceType;
    }

    @Override
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    @Override
    public String getInvoiceOfficeNo() {
        return invoiceOfficeNo;
    }

    /**
     * The parameter is named taxID, but it sets the value sent as invoiceOfficeNo;
     * getInvoiceOfficeNo returns the same field.
     */
    @Override
    public void setInvoiceOfficeNo(String taxID) {
        this.invoiceOfficeNo = taxID;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getFloorID() {
        return floorID;
    }

    @Override
    public void setFloorID(String floorID) {
        this.floorID = floorID;
    }

    @Override
    public String getUserAddress() {
        return userAddress;
    }

    @Override
    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    @Override
    public String getStoreType() {
        return storeType;
    }

    @Override
    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    @Override
    public String getStoreID() {
        return storeID;
    }

    @Override
    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    @Override
    public String getStoreName() {
        return storeName;
    }

    @Override
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String getStoreAddress() {
        return storeAddress;
    }

    @Override
    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    @Override
    public String getSogoIdentify() {
        return sogoIdentify;
    }

    @Override
    public void setSogoIdentify(String sogoIdentify) {
        this.sogoIdentify = sogoIdentify;
    }

    @Override
    public String getSogoMobile() {
        return sogoMobile;
    }

    @Override
    public void setSogoMobile(String sogoMobile) {
        this.sogoMobile = sogoMobile;
    }

    @Override
    public PayMethod getPayCode() {
        return payCode;
    }

    /**
     * Setting NONE again removes payCode from later bodies, and any other value adds it via
     * getRawValue. A null value makes getHttpBody throw, since null differs from NONE and
     * getRawValue is then called on it.
     */
    @Override
    public void setPayCode(PayMethod payCode) {
        this.payCode = payCode;
    }

    @Override
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Passing null takes couponCode back out of later bodies.
     */
    @Override
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public boolean isUsingE7linePoint() {
        return usingE7linePoint;
    }

    /**
     * Whatever is set here is always included in the body, true or false.
     */
    @Override
    public void setUsingE7linePoint(boolean usingE7linePoint) {
        this.usingE7linePoint = usingE7linePoint;
    }

    @Override
    public String getRealName() {
        return realName;
    }

    @Override
    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String getUserMobile() {
        return userMobile;
    }

    @Override
    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    @Override
    public String getUserContactTEL() {
        return userContactTEL;
    }

    @Override
    public void setUserContactTEL(String userContactTEL) {
        this.userContactTEL = userContactTEL;
    }

    @Override
    public String getUserEmail() {
        return userEmail;
    }

    @Override
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
