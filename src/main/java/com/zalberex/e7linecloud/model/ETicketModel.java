/*
 * Declares one void call taking an ETicketPresenter and a ticket url String.
 */
package com.zalberex.e7linecloud.model;

import com.zalberex.e7linecloud.presenter.ETicketPresenter;

public interface ETicketModel {
    void sendETicket(ETicketPresenter presenter, String eTicketUrl);
}
