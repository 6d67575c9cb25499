/*
 * Shows a member's point totals and history on one tab and travel points on a second, with the
 * PointDetail passed in the intent under "Data" as the starting data for the first tab. Travel
 * data is requested only when its tab is first selected. UserAccountPresenter calls back into
 * successView with an Api tag: Api.TravelPoints fills the travel header and list, and
 * Api.PointDetail refreshes the history view. One scroll listener serves both lists. Reaching the
 * bottom of a list and then stopping asks the presenter for more rows. The adapters wrap the lists
 * held by pointDetail and travelPointDetail, and those same objects are handed to the presenter,
 * so the callbacks only notify the adapters.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.TravelPointDetail;
import com.zalberex.e7linecloud.bean.impl.TravelPointDetailImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.adapter.PointHistoryAdapter;
import com.zalberex.e7linecloud.presenter.adapter.TravelPointDataAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.google.android.material.tabs.TabLayout;

public class PointDetailActivity extends BaseActivity implements View, AbsListView.OnScrollListener {
    private ListView listPoint;
    private TabLayout tabs;
    private ListView listTravelPoint;
    /**
     * Set by onScroll while the last row of each list is visible, and read and cleared by
     * onScrollStateChanged when scrolling stops.
     */
    private boolean isBottom_listPoint = false, isBottom_listTravelPoint = false;
    PointDetail pointDetail;
    TravelPointDetail travelPointDetail = null;
    private LinearLayout pointDetail_Container;
    private TextView title_toolbar;
    private Toolbar toolbar;
    private TextView awardedPoints;
    private TextView spendPoint;
    private TextView realAwardPoints;
    private TextView realAwardSpecialPoints;
    private LinearLayout realAwardSpecialPoints_Container;
    private DataBinding dataBinding;
    private TravelPointDataAdapter travelPointDataAdapter;
    private UserAccountPresenter userAccountPresenter;
    private PointHistoryAdapter pointHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);
        // The activity is passed as the View, so presenter results arrive in successView.
        userAccountPresenter = new UserAccountPresenterImpl(PointDetailActivity.this);
        // The caller must put a PointDetail under "Data", because init and the history adapter
        // dereference it straight away.
        pointDetail = (PointDetail) getIntent().getSerializableExtra("Data");
        // init copies values out of pointDetail, so it must run after the extra is read.
        init();
        pointHistoryAdapter = new PointHistoryAdapter(pointDetail.getPointHistoryList(), PointDetailActivity.this);
        listPoint.setAdapter(pointHistoryAdapter);
        // Only the history list listens here; the travel list gets this listener once its adapter
        // is created in successView.
        listPoint.setOnScrollListener(this);
        TabLayoutSetting();
    }

    private void TabLayoutSetting() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 copies the regular totals back into the bound model, since the travel tab
                // writes travel numbers straight into the same header text views.
                if (tab.getPosition() == 0) {
                    pointDetail_Container.setBackgroundResource(R.color.color_action);
                    ((PointDetail) dataBinding.getModel()).setAwardedPoints(pointDetail.getAwardedPoints());
                    ((PointDetail) dataBinding.getModel()).setSpendPoint(pointDetail.getSpendPoint());
                    ((PointDetail) dataBinding.getModel()).setRealAwardPoints(pointDetail.getRealAwardPoints());
                    ((PointDetail) dataBinding.getModel()).setRealAwardSpecialPoints(getString(R.string.valid_points) + pointDetail.getRealAwardSpecialPoints() + getString(R.string.point));
                    realAwardSpecialPoints_Container.setVisibility(android.view.View.VISIBLE);
                    listPoint.setVisibility(android.view.View.VISIBLE);
                    listTravelPoint.setVisibility(android.view.View.GONE);
                } else if (tab.getPosition() == 1) {
                    // On the first selection of the travel tab, an empty TravelPointDetailImpl is
                    // created and requested. The header and list are filled later, in successView.
                    if (travelPointDetail == null) {
                        travelPointDetail = new TravelPointDetailImpl();
                        userAccountPresenter.doTravelPoints(travelPointDetail);
                    } else {
                        // The object exists but has no list yet, for example because an earlier
                        // request has not returned, so it is requested again.
                        if (travelPointDetail.getTravelPointsDataList() == null) {
                            userAccountPresenter.doTravelPoints(travelPointDetail);
                        } else {
                            // With data already cached, the header is repainted from
                            // travelPointDetail and no request is made.
                            pointDetail_Container.setBackgroundResource(R.color.color_e7a82e);
                            boolean bothPresent = true;
                            String depositePoints = String.valueOf(travelPointDetail.getDepositePoints());
                            // If the getter yields null, String.valueOf turns it into the text
                            // "null". That text is treated like an empty value, and the field
                            // shows 0.
                            if (!TextUtils.isEmpty(depositePoints) && !depositePoints.equals("null")) {
                                awardedPoints.setText(depositePoints);
                            } else {
                                awardedPoints.setText("0");
                                bothPresent = false;
                            }
                            String totalPonts = String.valueOf(travelPointDetail.getTotalPoints());
                            if (!TextUtils.isEmpty(totalPonts) && !totalPonts.equals("null")) {
                                realAwardPoints.setText(totalPonts);
                            } else {
                                realAwardPoints.setText("0");
                                bothPresent = false;
                            }
                            // Spend is computed only when both totals were present. For example, a
                            // deposit of 500 and a total of 320 show 180.
                            if (bothPresent) {
                                String spendePoints = String.valueOf(travelPointDetail.getDepositePoints() - travelPointDetail.getTotalPoints());
                                if (!TextUtils.isEmpty(spendePoints) && !spendePoints.equals("null")) {
                                    spendPoint.setText(spendePoints);
                                } else {
                                    spendPoint.setText("0");
                                }
                            } else {
                                spendPoint.setText("0");
                            }
                            // INVISIBLE hides the special points row but keeps its space, so the
                            // header height stays the same between tabs.
                            realAwardSpecialPoints_Container.setVisibility(android.view.View.INVISIBLE);
                            listPoint.setVisibility(android.view.View.GONE);
                            listTravelPoint.setVisibility(android.view.View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets up the toolbar with an empty title, because the title text goes into its own TextView.
     * It then binds a PointDetail model to this activity's views and fills it.
     */
    private void init() {
        title_toolbar.setText(getString(R.string.point_content));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        // The header views follow the model returned by getModel(), not pointDetail, so each value
        // must be copied into that model.
        dataBinding = new DataBinding().setViewModel(PointDetailActivity.this, PointDetail.class);
        ((PointDetail) dataBinding.getModel()).setAwardedPoints(pointDetail.getAwardedPoints());
        ((PointDetail) dataBinding.getModel()).setSpendPoint(pointDetail.getSpendPoint());
        ((PointDetail) dataBinding.getModel()).setRealAwardPoints(pointDetail.getRealAwardPoints());
        ((PointDetail) dataBinding.getModel()).setRealAwardSpecialPoints(getString(R.string.valid_points) + pointDetail.getRealAwardSpecialPoints() + getString(R.string.point));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // One listener serves both lists, and the view's identity picks which list's flag and
        // request apply.
        if (view == listPoint) {
            // The flag is cleared first, so that one stop at the bottom triggers only one request.
            if (isBottom_listPoint && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isBottom_listPoint = false;
                // The current row count is sent as the offset. With 20 rows loaded, the request
                // asks from "20", and the list itself is passed along for the presenter to fill.
                userAccountPresenter.doPointDetail(pointDetail.getPointHistoryList().size() + "", pointDetail.getPointHistoryList());
            }
        } else if (view == listTravelPoint) {
            if (isBottom_listTravelPoint && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isBottom_listTravelPoint = false;
                // Another page is requested only while one remains. Page 2 of 3 asks for page "3"
                // with size "50", while page 3 of 3 asks for nothing. Both values must parse as
                // integers, or parseInt throws.
                if ((Integer.parseInt(travelPointDetail.getCurrentPage()) + 1) <= Integer.parseInt(travelPointDetail.getTotalPage())) {
                    userAccountPresenter.doTravelPoints(travelPointDetail, "50", (Integer.parseInt(travelPointDetail.getCurrentPage()) + 1) + "");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view == listPoint) {
            // The bottom counts as reached when the visible rows end at the last item. For
            // example, first 10 plus 10 visible equals a total of 20. An empty list also satisfies
            // this, since 0 + 0 == 0.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                isBottom_listPoint = true;
            } else {
                isBottom_listPoint = false;
            }
        } else if (view == listTravelPoint) {
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                isBottom_listTravelPoint = true;
            } else {
                isBottom_listTravelPoint = false;
            }
        }

    }

    @OnItemClick(R.id.listPoint)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
    }

    @OnClick(R.id.earn_point)
    public void onClick(android.view.View view) {
        // Opens EventPointActivity with no extras.
        E7lineApplication.IntentActy(EventPointActivity.class, false, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back navigation finishes the activity, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void successView(Api api, String result) {
        // The result string is not read in this branch; all values come from travelPointDetail.
        if (api.equals(Api.TravelPoints)) {
            if (tabs.getSelectedTabPosition() != 1) {
                // The travel tab is no longer shown; keep the data in the list without touching
                // the header or the visible list.
                if (travelPointDataAdapter == null) {
                    travelPointDataAdapter = new TravelPointDataAdapter(travelPointDetail.getTravelPointsDataList(), PointDetailActivity.this);
                    listTravelPoint.setAdapter(travelPointDataAdapter);
                    // This is where the travel list first gets the scroll listener, so its paging
                    // only starts after the first load.
                    listTravelPoint.setOnScrollListener(this);
                } else {
                    travelPointDataAdapter.notifyDataSetChanged();
                }
                return;
            }
            // This repeats the header logic of the tab selection branch, so both places must
            // change together.
            pointDetail_Container.setBackgroundResource(R.color.color_e7a82e);
            boolean bothPresent = true;
            String depositePoints = String.valueOf(travelPointDetail.getDepositePoints());
            if (!TextUtils.isEmpty(depositePoints) && !depositePoints.equals("null")) {
                awardedPoints.setText(depositePoints);
            } else {
                awardedPoints.setText("0");
                bothPresent = false;
            }
            String totalPonts = String.valueOf(travelPointDetail.getTotalPoints());
            if (!TextUtils.isEmpty(totalPonts) && !totalPonts.equals("null")) {
                realAwardPoints.setText(totalPonts);
            } else {
                realAwardPoints.setText("0");
                bothPresent = false;
            }
            if (bothPresent) {
                String spendePoints = String.valueOf(travelPointDetail.getDepositePoints() - travelPointDetail.getTotalPoints());
                if (!TextUtils.isEmpty(spendePoints) && !spendePoints.equals("null")) {
                    spendPoint.setText(spendePoints);
                } else {
                    spendPoint.setText("0");
                }
            } else {
                spendPoint.setText("0");
            }
            realAwardSpecialPoints_Container.setVisibility(android.view.View.INVISIBLE);
            if (travelPointDataAdapter == null) {
                //  第一次
                travelPointDataAdapter = new TravelPointDataAdapter(travelPointDetail.getTravelPointsDataList(), PointDetailActivity.this);
                listTravelPoint.setAdapter(travelPointDataAdapter);
                listTravelPoint.setOnScrollListener(this);
                listPoint.setVisibility(android.view.View.GONE);
                listTravelPoint.setVisibility(android.view.View.VISIBLE);
            } else {
                //  第二次以上
                listPoint.setVisibility(android.view.View.GONE);
                listTravelPoint.setVisibility(android.view.View.VISIBLE);
                travelPointDataAdapter.notifyDataSetChanged();
            }
        } else if (api.equals(Api.PointDetail)) {
            // A history page result always switches the header and lists back to the history view,
            // whichever tab is selected.
            pointDetail_Container.setBackgroundResource(R.color.color_action);
            ((PointDetail) dataBinding.getModel()).setAwardedPoints(pointDetail.getAwardedPoints());
            ((PointDetail) dataBinding.getModel()).setSpendPoint(pointDetail.getSpendPoint());
            ((PointDetail) dataBinding.getModel()).setRealAwardPoints(pointDetail.getRealAwardPoints());
            ((PointDetail) dataBinding.getModel()).setRealAwardSpecialPoints(getString(R.string.valid_points) + pointDetail.getRealAwardSpecialPoints() + getString(R.string.point));
            realAwardSpecialPoints_Container.setVisibility(android.view.View.VISIBLE);
            listPoint.setVisibility(android.view.View.VISIBLE);
            listTravelPoint.setVisibility(android.view.View.GONE);
            // The adapter wraps pointDetail's history list, so notifying it shows the rows added
            // there.
            pointHistoryAdapter.notifyDataSetChanged();
        }
    }
}
