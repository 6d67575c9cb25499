/*
 * Carries the cart state used around a coupon: recipient and invoice details, category and
 * free-shipping values, available and discount points with a point message, products with
 * subtotals, shipping fee, coupon code and final price, and the order lists. Many members repeat
 * ShoopingCarDetail's names and types, but the two interfaces share no parent. A value therefore
 * moves between them only through explicit get and set calls. All amounts are Strings, so a caller
 * doing sums must parse each one.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoppingCarCoupon extends Serializable {
    /*
	 * 收件人資料類bean
	 */
	public void setRealName(String realName);
    public void setProcessingFee(String processingFee);
    public void setInvoiceOfficeNo(String invoiceOfficeNo);
    public void setNetworkPhone(String networkPhone);
    public void setReceiver(String receiver);
    public void setReceiverPhone(String receiverPhone);
    public void setDeliverTime(String deliverTime);
    public void setDeliverMemo(String deliverMemo);
    public void setUserContactTEL(String userContactTEL);
    public void setUserAddress(String userAddress);
    public void setUserEmail(String userEmail);
    public void setUserFloorID(String userFloorID);
    public void setUserMobile(String userMobile);
    public String getRealName();
    public String getProcessingFee();
    public String getInvoiceOfficeNo();
    public String getNetworkPhone();
    public String getReceiver();
    public String getReceiverPhone();
    public String getDeliverTime();
    public String getDeliverMemo();
    public String getUserContactTEL();
    public String getUserAddress();
    public String getUserEmail();
    public String getUserFloorID();
    public String getUserMobile();
    public String getInvoiceType();
    public void setInvoiceType(String invoiceType);
    
    public void setAggregatepPrice(String aggregatepPrice);
    public void setCategory(String category);
    public void setFreeshipping(String freeshipping);
    public String getAggregatepPrice();
    public String getCategory();
    public String getFreeshipping();
    
    public String getCartType();
    public void setCartType(String cartType);
    /*
	 * Point List
	 */
    public String getAvailablePoints();
    public void setAvailablePoints(String availablePoints);
        
    /**
     * The point list, available points and discount point are separate members; the interface does
     * not bound the discount by the available points, so a caller checks any such limit itself.
     */
    public ArrayList<Point> getPointList();
    public String getDiscountPoint();
    public void setDiscountPoint(String discountPoint);
    public void setPointList(ArrayList<Point> arrayList);
    public void setPointType(String pointType);
    public void setPointMsg(String pointMsg);
    public String getPointType();
    public String getPointMsg();
    /*
	 * Product List
	 */
    public ArrayList<Product> getProductList();
    public String getProductID();
    public String getSubtotal();
    public String getSubTotalPrice();
    public String getShippingFee();
    public String getCouponCode();
	public void setProductID(String productID);
	public void setSubtotal(String subtotal);
	public void setSubTotalPrice(String subTotalPrice);
	public String getTotalFinalPrice();
	public String getPaymethod();
    public void setProductList(ArrayList<Product> productList);
    public void setShippingFee(String ShippingFee);
	public void setCouponCode(String couponCode);
	public String getConsolidatedPrice();
	public void setConsolidatedPrice(String consolidatedPrice);

	/**
	 * The final price is set on its own; it is not computed here from subtotal, shipping fee or
	 * discount.
	 */
	public void setTotalFinalPrice(String totalFinalPrice);
	public void setPaymethod(String paymethod);

	public ArrayList<Order> getOrderList();
	public void setOrderList(ArrayList<Order> orderList);
	public void setNewOrderNo(String newOrderNo);
	public String getNewOrderNo();
    /*
	 * CheckOut Order List
	 */
	public ArrayList<Order> getCheckoutOrderList();
	/**
	 * Checkout orders have their own setter beside setOrderList, so the full order list and the
	 * checkout list can hold different contents.
	 */
	public void setCheckoutOrderList(ArrayList<Order> arrayList);
}
