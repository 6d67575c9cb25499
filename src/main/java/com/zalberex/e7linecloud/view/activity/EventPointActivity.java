/*
 * Lists event point records, asking the presenter for the first batch at start and for the next
 * batch when scrolling stops at the end of the list. The offset sent is the number of records
 * already held, so the first request uses "0". Each reply's "pointDataList" is parsed and appended
 * to a list that is shared with the adapter, and notifyDataSetChanged then shows the new rows.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.EventPoint;
import com.zalberex.e7linecloud.presenter.EventPointPresenter;
import com.zalberex.e7linecloud.presenter.adapter.EventPointAdapter;
import com.zalberex.e7linecloud.presenter.impl.EventPointPresenterImpl;
import com.zalberex.wrapper.util.Json;
import com.zalberex.wrapper.widget.MlistView;

import java.util.ArrayList;

public class EventPointActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnTouchListener, com.zalberex.e7linecloud.View {

    private EventPointPresenter presenter;

    /**
     * This list is shared with the adapter and also serves as the paging offset, so records are
     * only ever appended to it.
     */
    private ArrayList<EventPoint> datas = new ArrayList<EventPoint>();
    private EventPointAdapter adapter;
    private MlistView event_point_list;
    private Toolbar toolbar;
    private TextView title_toolbar;
    private boolean isBottom = false; // next page flag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_point);

        presenter = new EventPointPresenterImpl(this);

        // The first batch is requested before init builds the adapter, and successView notifies
        // that adapter.
        presenter.getPointActivityRecord("0", true);
        init();
    }

    private void init() {
        title_toolbar.setText(getString(R.string.expiration_date));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        adapter = new EventPointAdapter(this, datas);
        event_point_list.setAdapter(adapter);
        event_point_list.setOnScrollListener(this);
        event_point_list.setOnTouchListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the list's own scrolling.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next batch is fetched only once scrolling stops at the bottom. The flag is cleared
        // first, so each stop sends one request, and the progress dialog holds the list until
        // the reply is in.
        if (isBottom) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    isBottom = false;
                    presenter.getPointActivityRecord(String.valueOf(datas.size()), true);
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // For example, first 5 plus visible 10 gives 15, which equals a 15-record list, so the
        // next idle stop fetches from offset 15. An empty list also matches, because 0 + 0 equals
        // 0.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        if (lastVisibleItem == datas.size()) {
            isBottom = true;
        }
    }

    @Override
    public void successView(Api api, String data) {
        // The first reply is parsed straight into the shared list. Later replies are parsed into a
        // temporary list and appended, so earlier rows stay in place.
        if (datas.size() == 0) {
            Json.getInstance().stringKeyToVos(data, datas, EventPoint.class, "pointDataList");
        } else {
            ArrayList<EventPoint> tempDatas = new ArrayList<EventPoint>();
            Json.getInstance().stringKeyToVos(data, tempDatas, EventPoint.class, "pointDataList");

            for (int i = 0; i < tempDatas.size(); i++) {
                datas.add(tempDatas.get(i));
            }
        }

        adapter.notifyDataSetChanged();
    }

}
