/*
 * Gathers every value the cart and checkout steps pass around into one Serializable bean: purchase
 * and point status, recipient and invoice details, product and order lists, price totals, the new
 * order number with coupon and pay method, point balances and the cart type. Prices, fees and
 * point counts are all Strings. Any arithmetic on them needs parsing by the caller, and an empty
 * or non-numeric value is not rejected here. Java serialization of the bean succeeds only if every
 * element type held in its lists is serializable too.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShoopingCarDetail extends Serializable{
    
    /**
     * Marks whether this detail was reached from the shopping cart; the getter uses the is-prefix
     * form that bean conventions use for booleans.
     */
    public void setIsFromShoppingCart(boolean fileld);
    public boolean isFromShoppingCart();
    
	/* * 狀態訊息類Bean
	 */
	public String getPurchaseType();
	public String getPointID();
	public String getPointType();
	public String getPointMsg();
	public void setPurchaseType(String purchaseType);
	public void setPointID(String point);
	public void setPointType(String pintType);
	public void setPointMsg(String pointMsg);
	public String getProductID();
    public void setProductID(String productID);
    //購物車Item是否含電子票券
    public boolean getHasETicket();
    public void setHasETicket(boolean hasETeicket);
    public String getConsolidatedPrice();
    public void setConsolidatedPrice(String consolidatedPrice);
	
	/* * 收件人資料類Bean
	 */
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
	public String getPayProcess();

	public void setRealName(String realName);
	public void setProcessingFee(String processingFee);
	public void setInvoiceOfficeNo(String officeNO);
	public void setNetworkPhone(String networkPhone);
	public void setReceiver(String receiver);
	public void setReceiverPhone(String receiverPhone);
	public void setDeliverTime(String deliverTime);
	public void setDeliverMemo(String deliverMemo);
	public void setUserContactTEL(String contactTEL);
	public void setUserAddress(String userAddress);
	public void setUserEmail(String email);
	public void setUserFloorID(String floorID);
	public void setUserMobile(String mobile);
	public void setInvoiceType(String invoiceType);
	public void setPayProcess(String payProcess);
	
	/* * 商品訂單類Bean
	 */
	public ArrayList<Product> getProductList();
	public void setProductList(ArrayList<Product> productList);
	
	
	public String getAggregatepPrice();
	public String getCategory();
	public String getFreeshipping();
	public void setAggregatepPrice(String aggregatepPrice);
	public void setCategory(String category);
	public void setFreeshipping(String freeshipping);
	/* * 購物車統計類Bean
	 */
	public ArrayList<Order> getOrderList();
	public String getSubTotalPrice();
	public String getSubtotal();
	public String getShippingFee();
	public void setOrderList(ArrayList<Order> orderList);
	/**
	 * Kept apart from getOrderList with the same Order element type, so the two lists can differ
	 * and a caller must pick the one for the step it handles.
	 */
	public ArrayList<Order> getCheckoutOrderList();
	public void setCheckoutOrderList(ArrayList<Order> checkoutOrderList);
	public void setSubTotalPrice(String subTotalPrice);
	public void setSubtotal(String subTotal);
	public void setShippingFee(String shippingFee);
	/* * 訂購單資料類Bean
     */
	public String getNewOrderNo();
	public String getCouponCode();
	public String getDiscountPoint();
	public String getTotalFinalPrice();
	public String getPaymethod();
	public void setNewOrderNo(String newOrderNo);
	public void setCouponCode(String couponCode);
	public void setDiscountPoint(String discountPoint);
	public void setTotalFinalPrice(String totalFianlPrice);
	public void setPaymethod(String paymethod);
	
	public ArrayList<Point> getPointList();
	public String getCartsubtotal();
	public void setCartsubtotal(String cartsubtotal);
	/**
	 * The current maximum order is a String, so any check of a quantity against it needs parsing
	 * first.
	 */
	public String getCurrentMaximumOrder();
	public void setCurrentMaximumOrder(String currentMaximumOrder);
	
	public void setPointList(ArrayList<Point> pointList);
    /**
     * The four point values are separate Strings, and nothing here ties them together; for
     * example, the total is not derived from the normal and special points.
     */
    public String getNormalPoints();
    public String getSpecialPoints();
    public String getTotalPoints();
    public String getAvailablePoints();
    public void setNormalPoints(String normalPoints);
	public void setSpecialPoints(String specialPoints);
	public void setTotalPoints(String totalPoints);
	public void setAvailablePoints(String availablePoints);
    
	/**
	 * Cart type is a String here, whereas ShoppingCartFinalResponse and both step 3 responses
	 * carry it as WhichCar, so converting between the two forms is up to the caller.
	 */
	public void setCartType(String cartType);
	public String getCartType();
	
	/**
	 * linepayUrl is held as a plain String with no format check.
	 */
	public void setLinepayUrl(String linepayUrl);
	public String getLinepayUrl();
	
}
