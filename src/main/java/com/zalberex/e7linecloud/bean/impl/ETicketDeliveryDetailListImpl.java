package com.zalberex.e7linecloud.bean.impl;

import com.zalberex.e7linecloud.bean.ETicketDeliveryDetailList;
import com.zalberex.e7linecloud.bean.TextInfo;

import java.util.ArrayList;

/**
 * Result of ETicketDeliveryDetail: type "ticketforder" comes with tickets, type "text" with a
 * text info. The text info may stay null; the tickets are created on first read.
 */
public class ETicketDeliveryDetailListImpl implements ETicketDeliveryDetailList {
    public String type;
    public String text;
    public TextInfo textInfo;
    public ArrayList<ETicketDeliveryDetailImpl> tickets;

    public ETicketDeliveryDetailListImpl() {
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public TextInfo getTextInfo() {
        return textInfo;
    }

    @Override
    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    @Override
    public ArrayList<ETicketDeliveryDetailImpl> getTickets() {
        if (tickets == null) tickets = new ArrayList<>();
        return tickets;
    }

    @Override
    public void setTickets(ArrayList<ETicketDeliveryDetailImpl> tickets) {
        this.tickets = tickets;
    }
}
