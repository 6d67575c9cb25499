/*
 * Shows a paged list of e-ticket orders that arrives in the intent under "Data", fetches the next
 * page when the list is scrolled to its end, and opens a detail dialog when a row is tapped. The
 * intent's ETicketOrderList object is passed to the presenter along with the next page number, and
 * on success the adapter is re-fed from that same object's order list. The detail holder is
 * created on the first tap and reused, and successView reads its type to pick the dialog. A "401"
 * reply clears application state and opens the login screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.zalberex.e7linecloud.bean.ETicketOrderList;
import com.zalberex.e7linecloud.bean.impl.ETicketDeliveryDetailListImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketOrderImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.adapter.ETicketOrderAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.view.common.ETicketHintDialog;
import com.zalberex.e7linecloud.view.common.ETicketOrderDialog;
import com.zalberex.wrapper.AppApplication;

/**
 * Acts as the presenter's view through successView, as the list's scroll listener for paging, and
 * as the adapter's row click listener for detail requests.
 */
public class ElectronicTicketHolderPage extends BaseActivity implements com.zalberex.e7linecloud.View, AbsListView.OnScrollListener, ETicketOrderAdapter.OnItemClickListener {
    private static final String TAG = "ElectronicTicketHolder";
    private Toolbar toolbar;
    private TextView title_toolbar;
    private ListView listOrder;
    private ETicketOrderList eTicketOrderList;

    ETicketOrderAdapter adapter;
    /**
     * Recomputed on every onScroll call from the list's position; it is only read within that same
     * call.
     */
    boolean isBottom;
    /**
     * Set when a page request is sent and cleared only when the order list reply arrives, so
     * scrolling in between sends no second request.
     */
    boolean isRunApi = false;
    private UserAccountPresenter userAccountPresenter;

    /**
     * Created on the first row tap and reused for every later detail request; successView reads
     * the reply's type and content from it.
     */
    private ETicketDeliveryDetailList eTicketDeliveryDetailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_ticket_holder_page);
        init();
    }

    /**
     * The intent must carry a serializable ETicketOrderList under "Data", because the adapter is
     * built from its order list straight away.
     */
    private void init() {
        title_toolbar.setText(getString(R.string.eWallet));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        eTicketOrderList = (ETicketOrderList) getIntent().getSerializableExtra("Data");
        userAccountPresenter = new UserAccountPresenterImpl(this);

        adapter = new ETicketOrderAdapter(eTicketOrderList.getOrderList(), this);
        adapter.setEmptyView(findViewById(R.id.emptyView));
        listOrder.setDividerHeight(0);
        listOrder.setAdapter(adapter);
        listOrder.setOnScrollListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void successView(Api api, String data) {
        // The whole reply body is compared, so only an exact "401" counts as an expired session;
        // anything else goes on to the per-API handling.
        if ("401".equals(data)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else {
            if (api.equals(Api.ETicketOrderList)) {
                // Clearing the flag before rebinding lets the next scroll to the bottom ask for
                // the following page.
                isRunApi = false;
                adapter.setData(eTicketOrderList.getOrderList());
            } else if (api.equals(Api.ETicketDeliveryDetail)) {
                // The reply's type picks the dialog: "ticketforder" shows the ticket list, "text"
                // shows a hint text, and any other type shows nothing.
                if (eTicketDeliveryDetailList.getType().contentEquals("ticketforder")) {
                    final ETicketOrderDialog eTicketOrderDialog = new ETicketOrderDialog(this, R.style.Dialog_FullScreen);
                    boolean show = eTicketOrderDialog.showDialog();
                    // When showDialog returns false, no content or sizing is applied.
                    if (show) {
                        // 拿到 商品展示元件
                        final RelativeLayout relativeLayout = eTicketOrderDialog.getETicketStyle();
                        // 設置 Layout
                        eTicketOrderDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // 設置 ListView data
                        eTicketOrderDialog.setETicketOrderData(eTicketDeliveryDetailList.getTickets());
                        // 調整 Layout 大小
                        relativeLayout.post(new Runnable() {
                            // Posted to the layout so that it runs after the view has been
                            // measured, when getHeight returns the real height instead of zero.
                            @Override
                            public void run() {
                                // 首先取得 最大高度
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                float screenHeight = dm.heightPixels;
                                WindowManager.LayoutParams params = eTicketOrderDialog.getWindow().getAttributes();
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                // Caps the dialog at three quarters of the screen; for example,
                                // 1920 px gives (1920 / 4) * 3 = 1440, so a 1600 px layout gets a
                                // 1440 px window, while a 900 px one keeps WRAP_CONTENT.
                                int maxHeight = (int) ((screenHeight / 4) * 3);
                                if (relativeLayout.getHeight() > maxHeight) {
                                    params.height = maxHeight;
                                } else {
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                                eTicketOrderDialog.getWindow().setAttributes(params);
                            }
                        });
                    }
                } else if (eTicketDeliveryDetailList.getType().contentEquals("text")) {
                    // Same steps as the ticket list dialog: show it, set the content, then cap the
                    // window at three quarters of the screen height after layout.
                    final ETicketHintDialog eTicketHintDialog = new ETicketHintDialog(this, R.style.Dialog_FullScreen);
                    boolean show = eTicketHintDialog.showDialog();
                    if (show) {
                        // 拿到 電子票券提示功能元件
                        final RelativeLayout relativeLayout = eTicketHintDialog.getNewETicketStyle(eTicketDeliveryDetailList.getTextInfo());
                        // 設置 Layout
                        eTicketHintDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // 調整 Layout 大小
                        relativeLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // 首先取得 最大高度
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                float screenHeight = dm.heightPixels;
                                WindowManager.LayoutParams params = eTicketHintDialog.getWindow().getAttributes();
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                int maxHeight = (int) ((screenHeight / 4) * 3);
                                if (relativeLayout.getHeight() > maxHeight) {
                                    params.height = maxHeight;
                                } else {
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                                eTicketHintDialog.getWindow().setAttributes(params);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow comes in as android.R.id.home and closes the page.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 沒資料不判斷
        if (view == listOrder && totalItemCount != 0) {
            // Counts as the bottom when the last item is at least partly on screen and the list
            // can still scroll down. For example, first 6 plus visible 4 equals total 10.
            if (listOrder.canScrollVertically(1) && firstVisibleItem + visibleItemCount == totalItemCount) {
                isBottom = true;
                // When the first row sits exactly at the top, the list is at its start rather than
                // its end, so no page is requested.
                if (firstVisibleItem == 0) {
                    android.view.View listViewTop = listOrder.getChildAt(0);
                    if (listViewTop != null && listViewTop.getTop() == 0) {
                        isBottom = false;
                    }
                }
            } else if (!listOrder.canScrollVertically(-1)) {
                isBottom = false;
            } else {
                isBottom = false;
            }
            if (isBottom) {
                // Stops once the next page would pass the total. For example, current "3" and
                // total "3" gives 4 > 3, so nothing is sent, while current "2" requests page "3".
                // Both values must parse as integers.
                if (Integer.parseInt(eTicketOrderList.getCurrentPage()) + 1 > Integer.parseInt(eTicketOrderList.getTotalPage())) {
                    // do nothing ; api末頁所以不再執行
                } else if (!isRunApi) {
                    isRunApi = true;
                    userAccountPresenter.doETicketOrderList(eTicketOrderList, "0", "", "10", String.valueOf(Integer.parseInt(eTicketOrderList.getCurrentPage()) + 1));
                }
            }
        }
    }

    @Override
    public void onItemClick(ETicketOrderImpl data) {
        // The first tap creates the detail holder and later taps reuse it. The reply comes back
        // through successView as ETicketDeliveryDetail.
        if (eTicketDeliveryDetailList == null) {
            eTicketDeliveryDetailList = new ETicketDeliveryDetailListImpl();
        }
        userAccountPresenter.doETicketDeliveryDetail(eTicketDeliveryDetailList, data.getOrderNo(), data.getItemId());
    }
}
