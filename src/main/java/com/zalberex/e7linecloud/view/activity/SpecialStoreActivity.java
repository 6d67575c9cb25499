/*
 * Shows a searchable, sortable list of discounted stores and opens a store's detail when a row is
 * tapped. Every reload goes through presenter.getExclusiveEventHome. Each call gets the keyword,
 * page "1", the sort code in orderByNum, the current location and the same datas list the adapter
 * shows. Callers usually clear that list and notify the adapter first, and successView ends the
 * refresh and redraws. The location comes from the last known GPS or network fix at start, then
 * from network updates in onLocationChanged, which loads once if no fix existed yet and otherwise
 * only stores the newest fix for the next pull-to-refresh.
 */
package com.zalberex.e7linecloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.e7linecloud.presenter.SpecialStorePresenter;
import com.zalberex.e7linecloud.presenter.adapter.SpecialStoreAdapter;
import com.zalberex.e7linecloud.presenter.impl.SpecialStorePresenterImpl;
import com.zalberex.e7linecloud.view.common.MNestedScrollView;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.widget.MlistView;

import java.util.ArrayList;

/**
 * Acts as the presenter's View and as its own listener for the search key, list scroll and touch,
 * pull-to-refresh and location updates; the scroll callbacks below do nothing.
 */
public class SpecialStoreActivity extends BaseActivity implements
        TextView.OnEditorActionListener, View, MNestedScrollView.ISmartScrollChangedListener,
        AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener,
        android.view.View.OnTouchListener,LocationListener {
    private Toolbar toolbar;
    private TextView title_toolbar,distance,newOrder;
    private ImageView query_clear,distance_img,newOrder_img;
    private EditText user_input;
    private SpecialStorePresenter presenter;
    private MlistView store_list;
    private SwipeRefreshLayout store_swipe;
    /**
     * The one list handed both to the adapter and to every presenter call, so whatever the list
     * holds is what the adapter draws after notifyDataSetChanged.
     */
    private ArrayList<StoreDiscount> datas = new ArrayList<>();
    private SpecialStoreAdapter adapter;
    private android.view.View footerView;
    private RelativeLayout distance_layout,newOrder_layout;
    private int lastItem = 0;
    private boolean isBottom = false;
    /**
     * init sets keyWord to "" before any request is sent. orderByNum starts at "1"; the
     * newest-order button toggles it between "1" and "2", the distance button between "3" and "4".
     */
    private String keyWord,orderByNum="1";
    private LocationManager locationManager;
    private LocationManager mLocationManager;
    /**
     * location is the fix sent with every request; changeLocation holds the latest listener fix
     * and replaces location only on pull-to-refresh or on the very first fix.
     */
    private Location location,changeLocation;
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_ACCESS_LOCATION = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_store);
        // Set before the permission check because getLocation and onDestroy both use it.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        presenter = new SpecialStorePresenterImpl(this);
        // init must run before any request, since it creates the adapter and sets keyWord.
        init();
        // Request permission
        if (ActivityCompat.checkSelfPermission(SpecialStoreActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            ActivityCompat.requestPermissions(SpecialStoreActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ACCESS_LOCATION);
            // The permission answer arrives later, so the list is loaded now with location still
            // null; a later grant goes to getLocation, which loads again once a fix exists.
            presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
        }
    }

    private void init() {
        title_toolbar.setText(getString(R.string.authorized_store));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        user_input.setOnEditorActionListener(this);

        // footer
        LayoutInflater inflater = (LayoutInflater) SpecialStoreActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.list_footer, null, false);
        // Added before setAdapter, the footer takes the position right after the last store, which
        // onItemClick skips and onTouch watches for visibility.
        store_list.addFooterView(footerView);

        // List
        adapter = new SpecialStoreAdapter(this, datas);
        store_list.setAdapter(adapter);
        store_list.setOnScrollListener(this);
        store_list.setOnTouchListener(this);
        store_swipe.setOnRefreshListener(this);
        keyWord = "";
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
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a query; returning false for other actions
        // leaves them to default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            datas.clear();
            adapter.notifyDataSetChanged();
            keyWord = user_input.getText().toString();
            presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,true);

            InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard once the search has been sent.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @OnClick({R.id.distance_layout, R.id.newOrder_layout, R.id.query_clear})
    public void OnClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.distance_layout:
                // Either fine or coarse permission is enough to sort by distance; with neither,
                // only a warning is shown and the sort code stays as it was.
                boolean fine_position = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean coarse_position = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!fine_position && !coarse_position) {
                    E7lineApplication.Warning(getString(R.string.請允許GPS權限),null);
                } else {
                    distance.setTextColor(ContextCompat.getColor(this,R.color.color_action));
                    newOrder.setTextColor(ContextCompat.getColor(this,R.color.color_gray7C));
                    newOrder_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.btn_sort));
                    // From any code other than "3" the first tap gives "3" with the up icon, the
                    // next gives "4" with the down icon, then "3" again; the newest-order label
                    // and icon are reset to the neutral style.
                    if (orderByNum.equals("3")) {
                        orderByNum = "4";
                        distance_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.btn_sort_down));
                    } else {
                        orderByNum = "3";
                        distance_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.btn_sort_up));
                    }
                    // Sorting by distance clears the search text, so this query always goes out
                    // with an empty keyword.
                    user_input.setText("");
                    keyWord = "";
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getExclusiveEventHome("", "1", orderByNum, location, datas, true);
                }
                break;
            case R.id.newOrder_layout:
                user_input.setText("");
                keyWord = "";
                datas.clear();
                adapter.notifyDataSetChanged();
                newOrder.setTextColor(ContextCompat.getColor(this,R.color.color_action));
                distance.setTextColor(ContextCompat.getColor(this,R.color.color_gray7C));
                distance_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.btn_sort));
                // From the initial "1" the first tap gives "2" (up icon) and the next gives "1"
                // (down icon); coming from a distance code "3" or "4", it also gives "2".
                if (orderByNum.equals("2")) {
                    orderByNum = "1";
                    newOrder_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.btn_sort_down));
                } else {
                    orderByNum = "2";
                    newOrder_img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.btn_sort_up));
                }
                // keyWord was just cleared above, so this also sends an empty keyword.
                presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
                break;
            case R.id.query_clear:
                user_input.setText("");
                keyWord = "";
                datas.clear();
                adapter.notifyDataSetChanged();
                presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
                break;
        }
    }

    @OnItemClick(R.id.store_list)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Ignores a second tap that comes too soon after the first.
        if (Utils.isFastDoubleClick()) return;
        // The footer row sits at index datas.size(); with 5 stores a tap at position 5 gives 5 > 4
        // and is ignored.
        if (position > datas.size() - 1) return;
        Bundle data = new Bundle();
        // SpecialStoreDetailActivity reads this "promotionID" extra to fetch the detail.
        data.putString("promotionID", datas.get(position).getPromotionID());
        E7lineApplication.IntentActy(SpecialStoreDetailActivity.class, false, data);
    }

    @Override
    public void successView(Api key, String data) {
        switch (key) {
            case ExclusiveEventHome:
                // Stops the spinner, re-enables the list that onRefresh disabled, and redraws from
                // datas; other keys are ignored.
                store_swipe.setRefreshing(false);
                adapter.notifyDataSetChanged();
                store_list.setEnabled(true);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {

    }

    @Override
    public void onRefresh() {
        // Takes the newest listener fix. If no update has arrived since the activity started, the
        // current location is kept.
        if (changeLocation != null) {
            location = changeLocation;
        }
        datas.clear();
        adapter.notifyDataSetChanged();
        // The list stays disabled until successView enables it again.
        store_swipe.setRefreshing(true);
        store_list.setEnabled(false);
        presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
    }

    @Override
    public boolean onTouch(android.view.View v, MotionEvent event) {
        // When a finger lifts over the list while the footer is visible, another request is sent
        // with page "1" and the current settings; returning false lets the list still scroll and
        // handle clicks.
        if (v.getId() == R.id.store_list) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (footerView.isShown()) {
                    presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the network updates registered in getLocation, so no location callbacks reach this
        // activity after it is destroyed.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ACCESS_LOCATION) {
            // A grant leads to getLocation only if GPS or network is on; otherwise nothing more is
            // loaded and the list from onCreate stays.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    getLocation();
                }
            } else {
                // 如果用戶拒絕授權
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 詢問某權限但用戶選擇不再提示時，shouldShowRequestPermissionRationale 方法則返回為false 否則為true
                    // 若為false 則代表用戶選擇拒絕不再提示，自此無法從原生內開啟權限要求
                    E7lineApplication.Warning("請允許GPS權限",null);
                }
            }
        }
    }

    private void getLocation() {
        // With both providers off, a warning is shown and the list is loaded with the current
        // location, which is null on the first run.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            E7lineApplication.Warning("請開啟GPS位置定位功能！",null);
            presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
        } else {
            try {
                // Asks for network updates every 60 seconds with no minimum distance; they arrive
                // in onLocationChanged.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, this);
                // Prefers the last GPS fix and falls back to the last network fix.
                location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (location == null) {
                // No fix yet, so only a message is shown; the load happens in onLocationChanged
                // when the first update arrives.
                Toast.makeText(this,"取得GPS中",Toast.LENGTH_SHORT).show();
            } else {
                datas.clear();
                adapter.notifyDataSetChanged();
                presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Every update is kept for onRefresh; only the first fix, when no location was known,
            // triggers an immediate reload with that fix.
            changeLocation = location;
            if (this.location == null) {
                datas.clear();
                adapter.notifyDataSetChanged();
                this.location = location;
                presenter.getExclusiveEventHome(keyWord,"1",orderByNum,location,datas,false);
                Toast.makeText(this,"GPS取得完成，重新載入中！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
