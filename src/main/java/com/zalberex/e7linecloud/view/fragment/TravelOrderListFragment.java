/*
 * Lists travel orders in pages of ten, filling a TravelOrderAdapter that shares the order list
 * held by travelOrderList. getData, called from outside, first requests travel web data if no
 * agencies are loaded. The Travel success callback then asks for page 1, and the TravelOrderList
 * callback pushes the orders into the adapter. onScroll marks when the list has reached its end,
 * and onScrollStateChanged requests the next page once scrolling stops, unless isRunApi shows a
 * request is pending. Tapping an order opens TravelWebPage with a saved URL or the login page.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.impl.TravelOrderImpl;
import com.zalberex.e7linecloud.bean.impl.TravelOrderListImpl;
import com.zalberex.e7linecloud.bean.impl.TravelWebDataImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.adapter.TravelOrderAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.tools.SimpleDatabase;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.TravelWebPage;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.google.android.material.appbar.AppBarLayout;

public class TravelOrderListFragment extends Fragment implements View, AbsListView.OnScrollListener, TravelOrderAdapter.OnItemClickListener {
    private static final String TAG = "TravelOrderListFragment";

    private UserAccountPresenter userAccountPresenter;
    private AppBarLayout appBarLayout;
    private ListView listOrder;
    private TravelWebData travelWebData;
    private TravelOrderListImpl travelOrderList;
    private TravelOrderAdapter travelOrderAdapter;
    private SimpleDatabase simpleDatabase;

    /**
     * Set by onScroll when the last row is visible and the list cannot scroll further down;
     * onScrollStateChanged reads it and clears it.
     */
    private boolean isBottom;
    /**
     * True from the moment an order-list request is sent until its success callback; only the
     * scroll path checks it.
     */
    private boolean isRunApi = false;

    public static TravelOrderListFragment newInstance(){
        return new TravelOrderListFragment();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View currentView = inflater.inflate(R.layout.activity_travel_order_list_page, container, false);

        simpleDatabase = new SimpleDatabase();
        appBarLayout = (AppBarLayout) currentView.findViewById(R.id.appBarLayout);
        // The app bar from the inflated layout is hidden in this fragment.
        appBarLayout.setVisibility(android.view.View.GONE);
        listOrder = (ListView)currentView.findViewById(R.id.listOrder2);
        travelWebData = new TravelWebDataImpl();
        travelOrderList = new TravelOrderListImpl();
        userAccountPresenter = new UserAccountPresenterImpl(this);
        // The adapter starts with the same order list instance the presenter fills, and with
        // travelWebData before that data has loaded.
        travelOrderAdapter = new TravelOrderAdapter(travelOrderList.getOrderList(), getContext(), travelWebData);
        travelOrderAdapter.setEmptyView(currentView.findViewById(R.id.emptyView));
        listOrder.setDividerHeight(0);
        listOrder.setAdapter(travelOrderAdapter);
        listOrder.setOnScrollListener(this);
        travelOrderAdapter.setOnItemClickListener(this);

        return currentView;
    }

    public void getData(){
        // The two checks are independent. With no agencies, only the web-data request starts, and
        // its success callback then asks for page 1. With agencies already loaded, page 1 is
        // requested directly, but only if no orders are held yet.
        if(travelWebData.getAgencyList().size() == 0){
            userAccountPresenter.doTravelWeb(travelWebData);
        }
        if(travelWebData.getAgencyList().size() > 0 && travelOrderList.getOrderList().size() == 0){
            userAccountPresenter.doTravelOrderList(travelOrderList, "10", "1");
            isRunApi = true;
        }
    }

    @Override
    public void successView(Api api, String data) {
        // A "401" body is checked before the api; cleanAll runs and LoginActivity is opened.
        if("401".equals(data)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if(api.equals(Api.Travel)){
            travelOrderAdapter.setTravelWebData(travelWebData);
            userAccountPresenter.doTravelOrderList(travelOrderList, "10", "1");
            isRunApi = true;
        } else if(api.equals(Api.TravelOrderList)){
            travelOrderAdapter.setData(travelOrderList.getOrderList());
            isRunApi = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if((isBottom) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)){
            isBottom = false;
            // Page values are strings parsed as integers. For example, current page "2" and total
            // "3" give 3 <= 3, so page "3" is requested; with current page "3", nothing is
            // requested.
            if(((Integer.parseInt(travelOrderList.getCurrentPage()) + 1) <= Integer.parseInt(travelOrderList.getTotalPage())) &&
                    !isRunApi) {
                //讀取更多資料
                isRunApi = true;
                userAccountPresenter.doTravelOrderList(travelOrderList, "10", String.valueOf(Integer.parseInt(travelOrderList.getCurrentPage()) + 1));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(view == listOrder) {
            // An empty list never counts as reaching the bottom.
            if(totalItemCount == 0)
                return;
            // Both conditions are needed: the last row must be visible and the list must be unable
            // to scroll further down.
            if(!listOrder.canScrollVertically(1) && firstVisibleItem + visibleItemCount == totalItemCount) {
                isBottom = true;
            }
        }
    }

    @Override
    public void onItemClick(TravelOrderImpl order, String pageTitle) {
        // A null order shows a warning and returns before the double-click check runs.
        if( order == null){
            E7lineApplication.Warning(getString(R.string.travel_order_other_travel), null);
            return;
        }
        if (Utils.isFastDoubleClick()) return;
        // A URL saved under "saveURL" takes precedence, and an empty value falls back to the login
        // page from travelWebData.
        String url = simpleDatabase.getStringValueByKey("saveURL", "");
        if(TextUtils.isEmpty(url)){
            url = travelWebData.getLoginPage();
        }
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("Agency", order.getAgency());
        bundle.putString("OrderNo", order.getOrderNo());
        bundle.putString("PageTitle", pageTitle);
        AppApplication.IntentActy(TravelWebPage.class, false, bundle);
    }
}
