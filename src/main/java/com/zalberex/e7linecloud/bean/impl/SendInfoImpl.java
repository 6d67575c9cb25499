/*
 * Holds what a checkout form collects about the buyer, the receiver, delivery time, invoice,
 * recipient, address and store, as mutable fields behind the SendInfo interface. Nearly every
 * method reads or writes one field with no checks. The one link between fields is userFloorID,
 * which setFloor and setAddressType both recompute from the current floor and address type. The
 * list fields other than the store list start as empty ArrayLists, but the store list starts as
 * null. The store and sogo strings start as "" while the other strings start as null.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.AddressType;
import com.zalberex.e7linecloud.bean.DeliverTime;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.InvoiceType;
import com.zalberex.e7linecloud.bean.SendInfo;
import com.zalberex.e7linecloud.model.impl.StoreTypeImp;

import java.util.ArrayList;

public class SendInfoImpl implements SendInfo {

	/**
	 * Buyer contact strings; none is validated or trimmed, and each stays null until its setter
	 * runs.
	 */
	private String realName;
	private String userContactTEL;
	private String userMobile;
	private String networkPhone;
	private String userEmail;

	/**
	 * Receiver name, phone and address are separate from the recipient fields below; no setter
	 * copies one group into the other.
	 */
	private String receiver;
	private String receiverPhone;
	private String userAddress;

	/**
	 * Each option list sits beside a String holding the chosen entry (deliverTime, invoiceType);
	 * nothing in this class checks that the string matches an item in its list.
	 */
	private ArrayList<DeliverTime> deliverTimeList = new ArrayList<DeliverTime>();
	private String deliverTime;
	private ArrayList<InvoiceType> invoiceTypeList = new ArrayList<InvoiceType>();
	private String invoiceType;
	private String invoiceOfficeNo;

	/**
	 * Held as text, not a boolean, so callers compare its string value; null until set.
	 */
	private String isRecipient;
	private String recipientName;
	private String recipientTEL;
	private String recipientAddress;

	
	private String addressType;
	private String department; // 部門
	private String floor; // 樓層
	
	/**
	 * Derived from floor and rewritten whenever setFloor or setAddressType runs, so a value put in
	 * by setUserFloorID lasts only until the next of those calls.
	 */
	private String userFloorID;
	
	private String remark;
	private ArrayList<AddressType> addressTypeList = new ArrayList<AddressType>();
    private ArrayList<Department> departmentList = new ArrayList<Department>();

	/**
	 * Starts as null, unlike the other lists, so getStoreList returns null until setStoreList is
	 * called.
	 */
	private ArrayList<StoreTypeImp> list = null;
	
	/**
	 * Store fields start as empty strings, so a reader gets "" rather than null before any store
	 * is set.
	 */
	private String storeID = "";
	private String storeName = "";
	private String storeAddress = "";
	
	/**
	 * Starts as "" like the store fields.
	 */
	private String sogoIdentify = ""; 
	
	private String sogoMobile = "";
	
	/**
	 * False until setSogoInfoRequired is called; nothing in this class ties it to sogoIdentify or
	 * sogoMobile.
	 */
	private boolean sogoInfoRequired = false;
	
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

	/**
	 * 收件人資料
	 */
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
	public ArrayList<AddressType> getAddressTypeList() {
		return addressTypeList;
	}
	/**
	 * Stores the caller's list itself, not a copy; the getter then returns that same object, so
	 * edits on either side are shared, and the same holds for every list setter here.
	 */
	@Override
	public void setAddressTypeList(ArrayList<AddressType> addressTypeList) {
		this.addressTypeList = addressTypeList;
	}
	@Override
	public ArrayList<Department> getDepartmentList() {
		return departmentList;
	}
	@Override
	public void setDepartmentList(ArrayList<Department> departmentList) {
		this.departmentList = departmentList;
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
	public ArrayList<DeliverTime> getDeliverTimeList() {
		return deliverTimeList;
	}
	@Override
	public void setDeliverTimeList(ArrayList<DeliverTime> deliverTimeList) {
		this.deliverTimeList = deliverTimeList;
	}
	@Override
	public ArrayList<InvoiceType> getInvoiceTypeList() {
		return invoiceTypeList;
	}
	@Override
	public void setInvoiceTypeList(ArrayList<InvoiceType> invoiceTypeList) {
		this.invoiceTypeList = invoiceTypeList;
	}
	@Override
	public String getInvoiceOfficeNo() {
		return invoiceOfficeNo;
	}
	@Override
	public void setInvoiceOfficeNo(String invoiceOfficeNo) {
		this.invoiceOfficeNo = invoiceOfficeNo;
	}
	
	
	/**
	 * 是否為收件人
	 */
	@Override
	public String getIsRecipient() {
		return isRecipient;
	}
	@Override
	public void setIsRecipient(String isRecipient) {
		this.isRecipient = isRecipient;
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
	public String getRecipientAddress() {
		return recipientAddress;
	}
	@Override
	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}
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
	public String getDepartment() {
		return department;
	}
	@Override
	public void setDepartment(String department) {
		this.department = department;
	}
	@Override
	public String getFloor() {
		return floor;
	}
	/**
	 * The constant is compared first, so a null address type falls to "" here instead of failing.
	 */
	@Override
	public void setFloor(String floor) {
		// Example: type "0", floor "5" gives userFloorID "5"; type "1", or no type yet, gives "".
		this.floor = floor;
		// floor ID is only kept for address type "0"
		userFloorID = "0".equals(getAddressType()) ? floor : "";
	}
	@Override
	public String getAddressType() {
		return addressType;
	}
	@Override
	public void setAddressType(String addressType) {
		this.addressType = addressType;
		// Recomputes the derived floor ID from the current floor: "0" keeps floor, which is still
		// null if setFloor has not run, and any other type gives "". The address type must be
		// non-null here because equals is called on it. Example: setFloor("5") then
		// setAddressType("0") gives "5", and the reverse order also ends at "5" because setFloor
		// recomputes it.
		userFloorID = getAddressType().equals("0") ? getFloor() : "";
	}
	
	@Override
	public String getUserFloorID() {
		return userFloorID;
	}
	@Override
	public void setUserFloorID(String userFloorID) {
		// Overwrites the derived value directly; a later setFloor or setAddressType replaces it
		// again.
		this.userFloorID = userFloorID;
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
	public void setStoreList(ArrayList<StoreTypeImp> list) {
		// Keeps the given reference, including null.
		this.list = list;
	}
	
	@Override
	public ArrayList<StoreTypeImp> getStoreList(){
		return list;
	}
	
	@Override
	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}
	
	@Override
	public String getStoreID(){
		return storeID;
	}
	
	@Override
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	@Override
	public String getStoreName(){
		return storeName;
	}
	
	@Override
	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}
	
	@Override
	public String getStoreAddress(){
		return storeAddress;
	}
	
	
	@Override
	public void setSogoIdentify(String sogoIdentify) {
		this.sogoIdentify = sogoIdentify;
	}
	
	@Override
	public String getSogoIdentify(){
		return sogoIdentify;
	}
	
	
	@Override
	public void setSogoMobile(String sogoMobile) {
		this.sogoMobile = sogoMobile;
	}
	
	@Override
	public String getSogoMobile(){
		return sogoMobile;
	}
	
	
	@Override
	public void setSogoInfoRequired(boolean sogoInfoRequired){
		this.sogoInfoRequired = sogoInfoRequired;
	}
	
	@Override
	public boolean getSogoInfoRequired(){
		return sogoInfoRequired;
	}
	
}
