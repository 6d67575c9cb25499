/*
 * Shows a paged list of travel orders passed in through the intent, requests the next page when
 * the user scrolls to the end, and opens a web page for a tapped order. The intent's
 * TravelOrderListImpl is both the adapter's source and the object handed to the presenter when a
 * page is requested, and successView then reloads the adapter from that same object. isRunApi
 * allows one page request at a time, and a "401" reply clears app state and opens the login
 * screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.impl.TravelOrderImpl;
import com.zalberex.e7linecloud.bean.impl.TravelOrderListImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.adapter.TravelOrderAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.tools.SimpleDatabase;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;

public class TravelOrderListPage extends BaseActivity implements View, AbsListView.OnScrollListener, TravelOrderAdapter.OnItemClickListener {
    private static final String TAG = "TravelOrderListPage";

    private Toolbar toolbar;
    private TextView title_toolbar;
    private TravelOrderListImpl travelOrderList;
    private UserAccountPresenter userAccountPresenter;
    private ListView listOrder2;
    /**
     * Set just before a page request and cleared when the TravelOrderList reply arrives, so scroll
     * events during a load send no duplicate requests.
     */
    boolean isRunApi = false;
    boolean isBottom;
    TravelOrderAdapter travelOrderAdapter;
    private TravelWebData travelWebData;
    SimpleDatabase simpleDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_order_list_page);
        simpleDatabase = new SimpleDatabase();
        init();
    }

    private void init() {
        title_toolbar.setText(getString(R.string.order_record));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        // Both extras are required: getOrderList is called on the list at once, and travelWebData
        // is dereferenced in onItemClick when no URL has been saved.
        travelOrderList = (TravelOrderListImpl) getIntent().getSerializableExtra("Data");
        travelWebData = (TravelWebData) getIntent().getSerializableExtra("travelWebData");
        userAccountPresenter = new UserAccountPresenterImpl(this);
        travelOrderAdapter = new TravelOrderAdapter(travelOrderList.getOrderList(), this, travelWebData);
        listOrder2.setDividerHeight(0);
        listOrder2.setAdapter(travelOrderAdapter);
        listOrder2.setOnScrollListener(this);
        travelOrderAdapter.setOnItemClickListener(this);
    }

    @Override
    public void successView(Api api, String msg) {
        // A "401" message clears the app state and opens the login screen instead of updating the
        // list.
        if ("401".equals(msg)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else {
            switch (api) {
                case TravelOrderList:
                    // Reads the orders again from travelOrderList, the same object passed to
                    // doTravelOrderList, and frees the guard so the next page can be requested.
                    travelOrderAdapter.setData(travelOrderList.getOrderList());
                    isRunApi = false;
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list never triggers paging.
        if (view == listOrder2 && totalItemCount != 0) {
            // isBottom becomes true only when the list can still scroll down and the last item
            // falls within the visible range. If row 0 is also visible with its top at 0, the flag
            // is reset, so a list that starts at the top does not page.
            if (listOrder2.canScrollVertically(1) && firstVisibleItem + visibleItemCount == totalItemCount) {
                isBottom = true;
                if (firstVisibleItem == 0) {
                    final android.view.View firstChild = listOrder2.getChildAt(0);
                    if (firstChild != null && firstChild.getTop() == 0) {
                        isBottom = false;
                    }
                }
            } else if (!listOrder2.canScrollVertically(-1)) {
                isBottom = false;
            } else {
                isBottom = false;
            }
            // Load the next page once the end of the list is reached
            if (isBottom && (Integer.parseInt(travelOrderList.getCurrentPage()) + 1) <= Integer.parseInt(travelOrderList.getTotalPage())) {
                // Both page strings must parse as integers, or parseInt throws
                // NumberFormatException.
                if (!isRunApi) {
                    isRunApi = true;
                    // With currentPage "2" and totalPage "3", 2 + 1 = 3 <= 3 passes, so page "3"
                    // is requested with a page size of "10". Once currentPage equals totalPage, no
                    // request is made.
                    userAccountPresenter.doTravelOrderList(travelOrderList, "10", String.valueOf(Integer.parseInt(travelOrderList.getCurrentPage()) + 1));
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onItemClick(TravelOrderImpl travelOrder, String title) {
        // A null order means the row has no order to open, so only a warning is shown.
        if (travelOrder == null) {
            E7lineApplication.Warning(getString(R.string.travel_order_other_travel), null);
        } else {
            // Returns early on a rapid second tap, so one order does not open two web pages.
            if(Utils.isFastDoubleClick())return;
            String saveURL = simpleDatabase.getStringValueByKey("saveURL", "");
            // TextUtils.isEmpty treats null and "" alike, so the login page is used whenever no
            // URL was saved under "saveURL".
            String URL = TextUtils.isEmpty(saveURL) ? travelWebData.getLoginPage() : saveURL;
            // The keys match the extras TravelWebPage reads. "Code" is not set, so that page posts
            // an empty link field.
            Bundle mBundle = new Bundle();
            mBundle.putString("URL", URL);
            mBundle.putString("Agency", travelOrder.getAgency());
            mBundle.putString("OrderNo", travelOrder.getOrderNo());
            mBundle.putString("PageTitle", title);
            AppApplication.IntentActy(TravelWebPage.class, false, mBundle);
        }
    }
}
