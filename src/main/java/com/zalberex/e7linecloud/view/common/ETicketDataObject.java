/*
 * Mutable holder for one e-ticket row's name and description, shown by ETicketDialog's adapters;
 * equals is not overridden, so instances compare by identity.
 */
package com.zalberex.e7linecloud.view.common;

public class ETicketDataObject {
    private String Name;
    private String Desc;

    public ETicketDataObject() {
    }

    public ETicketDataObject(String strName, String strDesc) {
        Name = strName;
        Desc = strDesc;
    }

    public String getName() {
        return Name;
    }

    public void setName(String strName) {
        Name = strName;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String strDesc) {
        Desc = strDesc;
    }
}
