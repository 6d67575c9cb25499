/*
 * Holds the delivery and invoice form as one Serializable object: the chosen invoice type,
 * delivery time, address type and store, the user's contact details, and the option lists the
 * choices come from. Each chosen value is a plain String, while each option list is an ArrayList
 * of its own bean type. The interface does not link a choice to the list it belongs to. A separate
 * group of getters and setters describes a recipient.
 */
package com.zalberex.e7linecloud.bean;

import com.zalberex.e7linecloud.model.impl.StoreTypeImp;

import java.io.Serializable;
import java.util.ArrayList;

public interface SendInfo extends Serializable{
	public String getInvoiceOfficeNo();
	public void setInvoiceOfficeNo(String InvoiceOfficeNo);
	public String getInvoiceType();
	public void setInvoiceType(String InvoiceType);
	public String getDeliverTime();
	public void setDeliverTime(String DeliverTime);
	public String getAddressType();
	public void setAddressType(String AddressType);
	public String getStoreName();
	public void setStoreName(String StoreName);
	public String getStoreID();
	public void setStoreID(String StoreID);
	public String getStoreAddress();
	public void setStoreAddress(String StoreAddress);
	public String getFloor();
	public void setFloor(String floorName);
	public String getUserAddress();
	public void setUserAddress(String UserAddress);
	public String getDepartment();
	public void setDepartment(String department);
	public String getReceiver();
	public void setReceiver(String Receiver);
	public String getUserFloorID();
	public void setUserFloorID(String UserFloorID);
	public String getUserContactTEL();
	public void setUserContactTEL(String UserContactTEL);
	public String getUserEmail();
	public void setUserEmail(String UserEmail);
	public String getUserMobile();
	public void setUserMobile(String UserMobile);
	public String getRemark();
	public void setRemark(String remark);
	public String getRealName();
	public void setRealName(String RealName);
	/**
	 * The chosen invoice type is a String from getInvoiceType, while this list holds the
	 * InvoiceType beans on offer; nothing here checks that the chosen value is in the list.
	 */
	public ArrayList<InvoiceType> getInvoiceTypeList();
	public void setInvoiceTypeList(ArrayList<InvoiceType> InvoiceTypeList);
	public ArrayList<DeliverTime> getDeliverTimeList();
	public void setDeliverTimeList(ArrayList<DeliverTime> DeliverTimeList);
	public ArrayList<AddressType> getAddressTypeList();
	public void setAddressTypeList(ArrayList<AddressType> AddressTypeList);
	/**
	 * Store options are typed by the concrete StoreTypeImp class rather than an interface, so
	 * callers depend on that implementation.
	 */
	public ArrayList<StoreTypeImp> getStoreList();
	public void setStoreList(ArrayList<StoreTypeImp> StoreList);
	public ArrayList<Department> getDepartmentList();
	public void setDepartmentList(ArrayList<Department> DepartmentList);
	public String getSogoIdentify();
    public void setSogoIdentify(String SogoIdentify);
    public String getSogoMobile();
    public void setSogoMobile(String SogoMobile);
    /**
     * This is a primitive boolean, so unlike the String fields it can never be null.
     */
    public boolean getSogoInfoRequired();
    public void setSogoInfoRequired(boolean SogoInfoRequired);
    public String getNetworkPhone();
    public void setNetworkPhone(String networkPhone);
    
    /**
     * Returned as a String even though the name reads like a yes/no flag; the interface fixes no
     * allowed values.
     */
    public String getIsRecipient();
    //收件人姓名
    public String getRecipientName();
    //收件人地址
    public String getRecipientAddress();
    //收件人電話(市內電話)
    public String getRecipientTEL();
    //收件人行動電話
    public String getReceiverPhone();
    
    public void setIsRecipient(String item);
    //收件人姓名
    public void setRecipientName(String item);
    //收件人地址
    public void setRecipientAddress(String item);
    //收件人電話(市內電話)
    public void setRecipientTEL(String item);
    //收件人行動電話
    public void setReceiverPhone(String item);
}
