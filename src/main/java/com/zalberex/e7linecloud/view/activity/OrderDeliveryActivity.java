/*
 * Lists the deliveries of one order, parsed from JSON in the intent, and fetches e-ticket details
 * when a row is tapped. onCreate parses "Data" into OrderDelivery objects and hands them with
 * "shipType" to OrderDeliveryAdapter. It then registers this activity as the adapter's callback,
 * so the adapter calls callBack with the tapped row. callBack asks OrderPresenterImpl for the
 * detail using the stored order number and the row's item id, and the answer arrives through the
 * View2 successView. That method either sends the user to log in on "401" or opens a dialog that
 * matches the detail type.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ETicketDeliveryDetailList;
import com.zalberex.e7linecloud.bean.OrderDelivery;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.adapter.OrderDeliveryAdapter;
import com.zalberex.e7linecloud.presenter.impl.OrderPresenterImpl;
import com.zalberex.e7linecloud.view.common.ETicketHintDialog;
import com.zalberex.e7linecloud.view.common.ETicketOrderDialog;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.util.Json;

import java.util.ArrayList;

/**
 * Delivery information of one order. Extras: "Data" (the raw OrderDelivery response), "shipType"
 * and "orderNo". For ship type "5" (e-tickets) a tapped row opens the ticket dialog, as the
 * e-ticket wallet does.
 */
public class OrderDeliveryActivity extends BaseActivity implements View, View2, OrderDeliveryAdapter.ShipType5Callback {
    private Toolbar toolbar;
    private TextView title_toolbar;
    private ListView listDelivery;
    private android.view.View emptyDelivery;
    private String deliveryOrderNo;
    private OrderPresenterImpl orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery);
        title_toolbar.setText(getString(R.string.deliverInfo));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        // Kept in a field because callBack needs it long after the intent has been read.
        deliveryOrderNo = getIntent().getExtras().getString("orderNo");
        ArrayList<OrderDelivery> deliveries = new ArrayList<>();
        // The parsed items are added to the deliveries list passed in, which then backs the
        // adapter.
        Json.getInstance().stringToVos(getIntent().getExtras().getString("Data"), deliveries, OrderDelivery.class);
        OrderDeliveryAdapter adapter = new OrderDeliveryAdapter(deliveries, this, getIntent().getExtras().getString("shipType"));
        // Registered before the adapter is attached to the list, so the first tap already reaches
        // callBack.
        adapter.shipType5Callback = this;
        // With no deliveries, the list shows emptyDelivery instead of rows.
        listDelivery.setEmptyView(emptyDelivery);
        listDelivery.setAdapter(adapter);

        orderPresenter = new OrderPresenterImpl(this);
        // The presenter gets this activity both as View, through its constructor, and as View2,
        // here; the ticket-detail answer comes back through View2.
        orderPresenter.setView2(this);
    }

    @Override
    public void callBack(OrderDelivery orderDelivery) {
        if (E7lineApplication.checkNetwork()) {
            // When checkNetwork returns false, no request is sent and nothing is shown.
            orderPresenter.getETicketDeliveryDetail(deliveryOrderNo, orderDelivery.getItemId());
        }
    }

    /**
     * The presenter needs a View, but this screen's only request answers through View2.
     */
    @Override
    public void successView(Api api, String result) {
    }

    @Override
    public void successView(Api api, Object result) {
        // The "401" check runs first, so such a string result never reaches the
        // ETicketDeliveryDetailList cast below.
        if ("401".equals(result)) {
            E7lineApplication.cleanAll();
            // Nothing here finishes this activity, so it stays beneath the log-in screen.
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (Api.ETicketDeliveryDetail.equals(api)) {
            // "ticketforder" lists the tickets, "text" shows the hint text; other types show nothing.
            ETicketDeliveryDetailList detailList = (ETicketDeliveryDetailList) result;
            if ("ticketforder".equals(detailList.getType())) {
                ETicketOrderDialog dialog = new ETicketOrderDialog(this, R.style.Dialog_FullScreen);
                // The content is set only when showDialog returns true; otherwise the dialog is
                // left untouched.
                if (dialog.showDialog()) {
                    RelativeLayout layout = dialog.getETicketStyle();
                    // Width fills the screen and height wraps the layout.
                    dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dialog.setETicketOrderData(detailList.getTickets());
                }
            } else if ("text".equals(detailList.getType())) {
                ETicketHintDialog dialog = new ETicketHintDialog(this, R.style.Dialog_FullScreen);
                if (dialog.showDialog()) {
                    // The hint layout is built from the detail's textInfo before being set as the
                    // dialog content.
                    RelativeLayout layout = dialog.getNewETicketStyle(detailList.getTextInfo());
                    dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The event still goes to super after finish, and its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
