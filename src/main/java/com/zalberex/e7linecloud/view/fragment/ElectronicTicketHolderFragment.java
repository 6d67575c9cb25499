/*
 * Lists the user's e-ticket orders ten per page and fetches the next page when the list is
 * scrolled to the bottom and comes to rest. isBottom is set by onScroll and consumed by
 * onScrollStateChanged. isRunApi blocks overlapping page requests until successView reports the
 * order list. Tapping an order requests its delivery detail, and the reply opens an order dialog
 * or a text hint dialog depending on its type. A "401" result for any API clears app state and
 * opens login.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ETicketDeliveryDetailList;
import com.zalberex.e7linecloud.bean.ETicketOrderList;
import com.zalberex.e7linecloud.bean.impl.ETicketDeliveryDetailListImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketOrderImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketOrderListImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.adapter.ETicketOrderAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.ETicketHintDialog;
import com.zalberex.e7linecloud.view.common.ETicketOrderDialog;
import com.zalberex.wrapper.AppApplication;
import com.google.android.material.appbar.AppBarLayout;

public class ElectronicTicketHolderFragment extends Fragment implements View, AbsListView.OnScrollListener, ETicketOrderAdapter.OnItemClickListener {
    private static final String TAG = "ElectronicTicketHolder";
    private AppBarLayout appBarLayout;
    private ListView listOrder;

    private UserAccountPresenter userAccountPresenter;
    private ETicketOrderAdapter adapter;
    private ETicketOrderList eTicketOrderList;
    private ETicketDeliveryDetailList eTicketDeliveryDetailList;
    /**
     * Set by onScroll when the last row is reached, and reset by onScrollStateChanged once the
     * list goes idle.
     */
    private boolean isBottom;
    /**
     * True while an order-list request is in flight, so idle scroll events do not start a second
     * request.
     */
    private boolean isRunApi = false;

    public static ElectronicTicketHolderFragment newInstance() {
        ElectronicTicketHolderFragment fragment = new ElectronicTicketHolderFragment();
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.activity_electronic_ticket_holder_page, container, false);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        listOrder = view.findViewById(R.id.listOrder);
        // The app bar from the shared layout is hidden because this fragment is shown inside
        // another screen.
        appBarLayout.setVisibility(android.view.View.GONE);

        eTicketOrderList = new ETicketOrderListImpl();
        userAccountPresenter = new UserAccountPresenterImpl(this);
        // The adapter starts with the order list's own collection, which the presenter fills, and
        // it is reset in successView.
        adapter = new ETicketOrderAdapter(eTicketOrderList.getOrderList(), getContext());
        adapter.setEmptyView(view.findViewById(R.id.emptyView));
        listOrder.setDividerHeight(0);
        listOrder.setAdapter(adapter);
        listOrder.setOnScrollListener(this);
        adapter.setOnItemClickListener(this);
        return view;
    }

    /**
     * Loads page "1" only when no orders are held yet, so repeated calls after a load do nothing.
     */
    public void getData() {
        if (eTicketOrderList.getOrderList().size() == 0) {
            userAccountPresenter.doETicketOrderList(eTicketOrderList, "0", "", "10", "1");
            isRunApi = true;
        }
    }

    @Override
    public void successView(Api api, String data) {
        // The "401" check runs before the API is examined, so it applies to both order-list and
        // delivery-detail results.
        if ("401".equals(data)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (api.equals(Api.ETicketOrderList)) {
            isRunApi = false;
            // Clears the in-flight flag first, so the next bottom scroll can fetch a following
            // page.
            adapter.setData(eTicketOrderList.getOrderList());
        } else if (api.equals(Api.ETicketDeliveryDetail)) {
            // Only "ticketforder" and "text" types open a dialog, and any other type shows
            // nothing.
            if (eTicketDeliveryDetailList.getType().contentEquals("ticketforder")) {
                ETicketOrderDialog eTicketOrderDialog = new ETicketOrderDialog(getContext(), R.style.Dialog_FullScreen);
                if (eTicketOrderDialog.showDialog()) {
                    RelativeLayout relativeLayout = eTicketOrderDialog.getETicketStyle();
                    eTicketOrderDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    eTicketOrderDialog.setETicketOrderData(eTicketDeliveryDetailList.getTickets());
                    // Posting runs after layout, so getHeight() returns the measured content
                    // height. Content taller than three quarters of the screen is capped; with a
                    // 1920-pixel screen the limit is 1440, and shorter content wraps.
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            float screenHeight = dm.heightPixels;
                            WindowManager.LayoutParams lp = eTicketOrderDialog.getWindow().getAttributes();
                            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                            int maxHeight = (int) ((screenHeight / 4.0f) * 3.0f);
                            if (relativeLayout.getHeight() > maxHeight) {
                                lp.height = maxHeight;
                            } else {
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            }
                            eTicketOrderDialog.getWindow().setAttributes(lp);
                        }
                    });
                }
            } else if (eTicketDeliveryDetailList.getType().contentEquals("text")) {
                ETicketHintDialog eTicketHintDialog = new ETicketHintDialog(getContext(), R.style.Dialog_FullScreen);
                if (eTicketHintDialog.showDialog()) {
                    RelativeLayout relativeLayout = eTicketHintDialog.getNewETicketStyle(eTicketDeliveryDetailList.getTextInfo());
                    eTicketHintDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Same height cap as the order dialog, applied to the text hint layout.
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            float screenHeight = dm.heightPixels;
                            WindowManager.LayoutParams lp = eTicketHintDialog.getWindow().getAttributes();
                            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                            int maxHeight = (int) ((screenHeight / 4.0f) * 3.0f);
                            if (relativeLayout.getHeight() > maxHeight) {
                                lp.height = maxHeight;
                            } else {
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            }
                            eTicketHintDialog.getWindow().setAttributes(lp);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once the list has stopped at the bottom, so a fling does not fire a request on
        // every frame.
        if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            isBottom = false;
            // Page values are strings parsed as integers. With current page 2 of total 3, page "3"
            // is requested, and at page 3 of 3 nothing is fetched.
            if (Integer.parseInt(eTicketOrderList.getCurrentPage()) + 1 <= Integer.parseInt(eTicketOrderList.getTotalPage())) {
                if (!isRunApi) {
                    isRunApi = true;
                    userAccountPresenter.doETicketOrderList(eTicketOrderList, "0", "", "10", String.valueOf(Integer.parseInt(eTicketOrderList.getCurrentPage()) + 1));
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts once the list cannot scroll further down, including a list that fits on screen.
        if (view == listOrder && totalItemCount != 0 && !listOrder.canScrollVertically(1)) {
            // True when the last visible row is the last item; for example, 3 + 7 == 10.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isBottom = true;
            }
        }
    }

    @Override
    public void onItemClick(ETicketOrderImpl data) {
        // Created on the first tap and reused afterwards. successView reads the same instance once
        // the presenter replies.
        if (eTicketDeliveryDetailList == null) {
            eTicketDeliveryDetailList = new ETicketDeliveryDetailListImpl();
        }
        userAccountPresenter.doETicketDeliveryDetail(eTicketDeliveryDetailList, data.getOrderNo(), data.getItemId());
    }
}
