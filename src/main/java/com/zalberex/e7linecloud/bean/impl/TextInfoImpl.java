/*
 * Pairs a message string with a list of URL tickets, both returned exactly as set.
 */
package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.TextInfo;
import com.zalberex.e7linecloud.bean.URLeTicket;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable itself, because ETicketDeliveryDetailList holds it. The URL tickets stay null
 * when the response has none.
 */
public class TextInfoImpl implements TextInfo, Serializable {
    private String message;
    /**
     * Unlike list fields in other beans that start empty, this one has no default and
     * getUrlTickets does not create it, so callers must check for null before iterating.
     */
    private ArrayList<URLeTicket> urlTickets;

    public TextInfoImpl() {
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ArrayList<URLeTicket> getUrlTickets() {
        return urlTickets;
    }

    @Override
    public void setUrlTickets(ArrayList<URLeTicket> urlTickets) {
        this.urlTickets = urlTickets;
    }
}
