/*
 * Describes a serializable bean for cart step 3 that holds store, recipient, buyer, payment,
 * coupon and invoice fields, each exposed as a setter and getter pair, and also exposes an
 * HttpBody through getHttpBody. Most fields are plain Strings, so the types do not check phone,
 * address or code formats. Cart type, delivery code and pay method use the WhichCar, DeliveryCode
 * and PayMethod types instead. Extending Serializable only works at run time if an
 * implementation's fields, such as the Product list, are serializable as well.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.PayMethod;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoppingCartStep3Body extends Serializable {
    void setStoreID(String storeID);

    String getStoreID();

    void setStoreName(String storeName);

    String getStoreName();

    void setStoreType(String storeType);

    String getStoreType();

    void setStoreAddress(String storeAddress);

    String getStoreAddress();

    void setSogoIdentify(String sogoIdentify);

    String getSogoIdentify();

    void setSogoMobile(String sogoMobile);

    String getSogoMobile();

    void setRecipientTEL(String recipientTEL);

    String getRecipientTEL();

    void setCartType(WhichCar cartType);

    WhichCar getCartType();

    void setProducts(ArrayList<Product> products);

    ArrayList<Product> getProducts();

    void setRecipientName(String recipientName);

    String getRecipientName();

    void setNetworkPhone(String networkPhone);

    String getNetworkPhone();

    void setRemark(String remark);

    String getRemark();

    void setDeliveryCode(DeliveryCode deliveryCode);

    DeliveryCode getDeliveryCode();

    void setPayCode(PayMethod payCode);

    PayMethod getPayCode();

    void setRealName(String realName);

    String getRealName();

    void setMobile(String mobile);

    String getMobile();

    void setUserEmail(String userEmail);

    String getUserEmail();

    void setUserContactTEL(String userContactTEL);

    String getUserContactTEL();

    void setUserMobile(String userMobile);

    String getUserMobile();

    void setUserAddress(String userAddress);

    String getUserAddress();

    void setCouponCode(String couponCode);

    String getCouponCode();

    void setInvoiceType(String invoiceType);

    String getInvoiceType();

    void setInvoiceOfficeNo(String invoiceOfficeNo);

    String getInvoiceOfficeNo();

    void setFloorID(String floorID);

    String getFloorID();

    /**
     * The only boolean property, so its getter uses the is prefix rather than get.
     */
    void setUsingE7linePoint(boolean usingE7linePoint);

    boolean isUsingE7linePoint();

    /**
     * Unlike the other members, this getter has no matching setter.
     */
    HttpBody getHttpBody();
}
