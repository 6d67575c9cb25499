/*
 * Asks ETicketModelImpl to send the e-ticket for an order ID and relays the model's reply, with
 * its Api tag and response text, unchanged to the View given at construction.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.model.ETicketModel;
import com.zalberex.e7linecloud.model.impl.ETicketModelImpl;
import com.zalberex.e7linecloud.presenter.ETicketPresenter;

public class ETicketPresenterImpl implements ETicketPresenter {

    private ETicketModel eTicketModel;
    private View view;
    
    public ETicketPresenterImpl (View view) {
        this.view = view;
        this.eTicketModel = new ETicketModelImpl();
    }
    
    @Override
    public void sendETicket(String orderID) {
        eTicketModel.sendETicket(this, orderID);
    }

    @Override
    public void modelSuccess(Api api, String data) {
        view.successView(api, data);
    }
}
