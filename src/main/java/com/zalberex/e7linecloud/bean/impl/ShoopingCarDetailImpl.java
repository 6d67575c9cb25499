/*
 * Carries one cart's checkout state: cart type and product, products and points, fees, totals and
 * point balances, two order lists, buyer and receiver details, payment choice, coupon and point
 * use, the new order number and two flags. Each getter returns its field and each setter replaces
 * it, with no checks and no link between fields. Totals such as subtotal or totalFinalPrice are
 * only what a caller stored, never sums worked out here. Prices, fees and point counts are all
 * Strings, so callers parse and format them.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.Point;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;

import java.util.ArrayList;

public class ShoopingCarDetailImpl implements ShoopingCarDetail {

	/**
	 * Cart identity fields; cartType can also be set, together with the new order number, by the
	 * two-argument constructor.
	 */
	private String category;
	private String productID;
	private String purchaseType;
	private String cartType;
	
	
	/**
	 * Both lists start empty, so their getters do not return null unless a caller passes null to
	 * the setter.
	 */
	private ArrayList<Product> productList = new ArrayList<Product>();
	
	private ArrayList<Point> pointList = new ArrayList<Point>();
	
	/**
	 * Money and point amounts are kept as text exactly as set; nothing here parses them, so a
	 * malformed number only shows up in whatever code reads it.
	 */
	private String shippingFee;

	private String normalPoints;
	private String specialPoints;
	private String totalPoints;
	private String availablePoints;
	private String freeshipping;
	private String pointID;
	private String subtotal;

	private String totalFinalPrice;
	private String cartsubtotal;
	/**
	 * orderList and checkoutOrderList are separate lists; setting one leaves the other untouched,
	 * and no method moves orders between them.
	 */
	private ArrayList<Order> orderList = new ArrayList<Order>();
	private ArrayList<Order> checkoutOrderList = new ArrayList<Order>();
	private String subTotalPrice;
	private String processingFee;
	
	/**
	 * 收件人
	 */
	private String realName;
	/**
	 * Buyer and receiver strings are plain fields of this object; nothing here reads from or
	 * writes to any other bean to keep them in step.
	 */
	private String userMobile;
	private String userContactTEL;
	private String networkPhone;
	private String userEmail;
	private String receiver;
	private String receiverPhone;
	private String userAddress;
	private String deliverTime;
	private String invoiceType;
	private String invoiceOfficeNo;
	
	/**
	 * Payment choice and delivery note strings, null until set.
	 */
	private String paymethod;
	private String payProcess;
	private String deliverMemo;
	private String discountPoint; // 使用的紅利點數
	/**
	 * May be given at construction and changed later through setNewOrderNo.
	 */
	private String newOrderNo;
	private String consolidatedPrice;
	private String aggregatepPrice;
	/**
	 * A plain stored value here; setting it does not depend on any floor or address type.
	 */
	private String userFloorID;
	private String couponCode; // 使用者輸入的折價券
	private String pointType; // 紅利類型
	private String pointMsg; // 紅利點數折抵訊息
	private String linepayUrl; // Linepay的URL
	private String currentMaximumOrder; // 當下的極限金額
	/**
	 * Primitive flag, so it reads false before setHasETicket is called.
	 */
	private boolean hasETicket;
	
	private boolean isFromShoppingCart = false; // 是否從購物車來的
	
	/**
	 * Leaves every String null, both flags false and all lists empty.
	 */
	public ShoopingCarDetailImpl(){}
	/**
	 * Sets only cartType and newOrderNo; every other field keeps its default, e.g. new
	 * ShoopingCarDetailImpl("A", "123") gives getCartType() "A", getNewOrderNo() "123" and an
	 * empty getProductList().
	 */
	public ShoopingCarDetailImpl(String cartType, String newOrderNo){
		this.cartType = cartType;
		this.newOrderNo = newOrderNo;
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
	
	@Override
	public String getPurchaseType() {
		return purchaseType;
	}
	@Override
	public void setPurchaseType(String purchaseType) {
		this.purchaseType = purchaseType;
	}
	
	@Override
	public String getCartType() {
		return cartType;
	}
	@Override
	public void setCartType(String cartType) {
		this.cartType = cartType;
	}

	
	@Override
	public ArrayList<Product> getProductList() {
		return productList;
	}
	@Override
	public void setProductList(ArrayList<Product> productList) {
		// Keeps the caller's list object rather than copying it; passing null makes getProductList
		// return null.
		this.productList = productList;
	}
	
	
	@Override
	public ArrayList<Point> getPointList() {
		return pointList;
	}
	@Override
	public void setPointList(ArrayList<Point> pointList) {
		this.pointList = pointList;
	}
	
	@Override
	public String getShippingFee() {
		return shippingFee;
	}
	@Override
	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}
	
	@Override
	public String getNormalPoints() {
		return normalPoints;
	}
	@Override
	public void setNormalPoints(String normalPoints) {
		this.normalPoints = normalPoints;
	}
	
	@Override
	public String getSpecialPoints() {
		return specialPoints;
	}
	@Override
	public void setSpecialPoints(String specialPoints) {
		this.specialPoints = specialPoints;
	}
	
	@Override
	public String getTotalPoints() {
		return totalPoints;
	}
	@Override
	public void setTotalPoints(String totalPoints) {
		this.totalPoints = totalPoints;
	}
	
	
	@Override
	public String getFreeshipping() {
		return freeshipping;
	}
	@Override
	public void setFreeshipping(String freeshipping) {
		this.freeshipping = freeshipping;
	}
	
	
	@Override
	public String getPointID() {
		return pointID;
	}
	@Override
	public void setPointID(String pointID) {
		this.pointID = pointID;
	}
	
	
	@Override
	public String getSubtotal() {
		return subtotal;
	}
	@Override
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	
	
	@Override
	public String getTotalFinalPrice() {
		return totalFinalPrice;
	}
	/**
	 * Stored as given; the class never derives it from subtotal, shippingFee or processingFee.
	 */
	@Override
	public void setTotalFinalPrice(String totalFinalPrice) {
		this.totalFinalPrice = totalFinalPrice;
	}
	
	
	@Override
	public String getCartsubtotal() {
		return cartsubtotal;
	}
	@Override
	public void setCartsubtotal(String cartsubtotal) {
		this.cartsubtotal = cartsubtotal;
	}
	
	
	@Override
	public String getAvailablePoints() {
		return availablePoints;
	}
	@Override
	public void setAvailablePoints(String availablePoints) {
		this.availablePoints = availablePoints;
	}
	
	
	@Override
	public ArrayList<Order> getOrderList() {
		return orderList;
	}
	@Override
	public void setOrderList(ArrayList<Order> orderList) {
		// Replaces the held reference; the previous list is dropped, though a caller who kept it
		// can still change it without affecting this object.
		this.orderList = orderList;
	}
	
	
	@Override
	public String getSubTotalPrice() {
		return subTotalPrice;
	}
	@Override
	public void setSubTotalPrice(String subTotalPrice) {
		this.subTotalPrice = subTotalPrice;
	}
	
	
	@Override
	public String getProcessingFee() {
		return processingFee;
	}
	@Override
	public void setProcessingFee(String processingFee) {
		this.processingFee = processingFee;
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
	public String getNetworkPhone() {
		return networkPhone;
	}
	@Override
	public void setNetworkPhone(String networkPhone) {
		this.networkPhone = networkPhone;
	}
	
	@Override
	public String getUserEmail() {
		return userEmail;
	}
	@Override
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	@Override
	public String getReceiver() {
		return receiver;
	}
	@Override
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	@Override
	public String getReceiverPhone() {
		return receiverPhone;
	}
	@Override
	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}
	@Override
	public String getUserAddress() {
		return userAddress;
	}
	@Override
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	
	/**
	 * 送貨時間
	 */
	@Override
	public String getDeliverTime() {
		return deliverTime;
	}
	@Override
	public void setDeliverTime(String deliverTime) {
		this.deliverTime = deliverTime;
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
	@Override
	public void setInvoiceOfficeNo(String invoiceOfficeNo) {
		this.invoiceOfficeNo = invoiceOfficeNo;
	}
	
	@Override
	public String getPaymethod() {
		return paymethod;
	}
	@Override
	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}
	@Override
	public String getPayProcess() {
		return payProcess;
	}
	@Override
	public void setPayProcess(String payProcess) {
		this.payProcess = payProcess;
	}
	@Override
	public String getDeliverMemo() {
		return deliverMemo;
	}
	@Override
	public void setDeliverMemo(String deliverMemo) {
		this.deliverMemo = deliverMemo;
	}
	
	@Override
	public ArrayList<Order> getCheckoutOrderList() {
		return checkoutOrderList;
	}
	@Override
	public void setCheckoutOrderList(ArrayList<Order> checkoutOrderList) {
		// Independent of setOrderList; passing the same list to both makes the two getters return
		// one shared object.
		this.checkoutOrderList = checkoutOrderList;
	}
	
	@Override
	public String getDiscountPoint() {
		return discountPoint;
	}
	@Override
	public void setDiscountPoint(String discountPoint) {
		this.discountPoint = discountPoint;
	}
	@Override
	public String getNewOrderNo() {
		return newOrderNo;
	}
	@Override
	public void setNewOrderNo(String newOrderNo) {
		this.newOrderNo = newOrderNo;
	}
	@Override
	public String getConsolidatedPrice() {
		return consolidatedPrice;
	}
	@Override
	public void setConsolidatedPrice(String consolidatedPrice) {
		this.consolidatedPrice = consolidatedPrice;
	}
	@Override
	public String getAggregatepPrice() {
		return aggregatepPrice;
	}
	@Override
	public void setAggregatepPrice(String aggregatepPrice) {
		this.aggregatepPrice = aggregatepPrice;
	}
	
	@Override
	public String getUserFloorID() {
		return userFloorID;
	}
	@Override
	public void setUserFloorID(String userFloorID) {
		this.userFloorID = userFloorID;
	}
	@Override
	public String getCouponCode() {
		return couponCode;
	}
	@Override
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	@Override
	public String getPointType() {
		return pointType;
	}
	@Override
	public void setPointType(String pointType) {
		this.pointType = pointType;
	}
	@Override
	public String getPointMsg() {
		return pointMsg;
	}
	@Override
	public void setPointMsg(String pointMsg) {
		this.pointMsg = pointMsg;
	}
	
	@Override
	public String getLinepayUrl() {
		return linepayUrl;
	}
	@Override
	public void setLinepayUrl(String linepayUrl) {
		this.linepayUrl = linepayUrl;
	}
	
	
	@Override
	public String getCurrentMaximumOrder() {
		return currentMaximumOrder;
	}
	@Override
	public void setCurrentMaximumOrder(String currentMaximumOrder) {
		// Stored text only; nothing here compares any price with this limit.
		this.currentMaximumOrder = currentMaximumOrder;
	}
	
	@Override
	public boolean getHasETicket(){
		return hasETicket;
	}
	@Override
	public void setHasETicket(boolean flag){
		hasETicket = flag;
	}
	
	/**
	 * This flag's getter uses an is prefix while hasETicket uses get; both return the stored
	 * primitive.
	 */
	@Override
	public void setIsFromShoppingCart(final boolean isFromShoppingCart){
		this.isFromShoppingCart = isFromShoppingCart;
	}
	@Override
	public boolean isFromShoppingCart(){
		return isFromShoppingCart;
	}
}
