/*
 * Shows the travel landing page: a banner, then a grid and a vertical list of agency links, both
 * built from the TravelWebData passed in as "Data". It also has shortcuts to points info, points
 * detail and travel orders. Tapping an agency opens TravelWebPage with the login URL, agency, code
 * and a title picked by locale. The points detail and order list requests go through
 * UserAccountPresenter and come back through successView. successView opens the matching screen
 * with the object that was handed to the presenter, or opens LoginActivity when the response is
 * "401".
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.TravelOrderList;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.impl.AgencyListImpl;
import com.zalberex.e7linecloud.bean.impl.PointDetailImpl;
import com.zalberex.e7linecloud.bean.impl.TravelOrderListImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.adapter.GridSpaceItemDecoration;
import com.zalberex.e7linecloud.presenter.adapter.HomeLinksAdapter;
import com.zalberex.e7linecloud.presenter.adapter.ItemLinksAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.tools.DisplayUtil;
import com.zalberex.e7linecloud.tools.TravelBannerImageLoader;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

public class TravelGuildPage extends BaseActivity implements View, HomeLinksAdapter.OnItemClickListener, ItemLinksAdapter.OnItemClickListener {
    private RecyclerView homeRecyclerView, itemRecyclerView;
    private Banner showBanner;
    private Toolbar toolbar;
    private TextView title, textView_order, textView_point;
    private HomeLinksAdapter homeLinksAdapter;
    private ItemLinksAdapter itemLinksAdapter;
    private ImageView imageView_order, imageView_point;
    private UserAccountPresenter userAccountPresenter;
    private LinearLayout linearLayout_topContainer;
    private PointDetail pointDetail;
    private TravelWebData travelWebData;
    private TravelOrderList travelOrderList;
    private AppBarLayout AppBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_travel_guild_page);
        // May be null; init then shows the default banner and leaves both lists without adapters.
        travelWebData = (TravelWebData) getIntent().getSerializableExtra("Data");

        init();

    }

    private void init() {
        title.setText(R.string.title_travel_guild_page);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        userAccountPresenter = new UserAccountPresenterImpl(this);

        // With banners, they rotate every 3000 ms without an indicator; with no banners or no
        // data, a default background image is shown instead.
        if (travelWebData != null && travelWebData.getBanners().size() > 0) {
            showBanner.setImageLoader(new TravelBannerImageLoader());
            showBanner.setImages(travelWebData.getBanners());
            showBanner.setBannerAnimation(Transformer.Default);
            showBanner.isAutoPlay(true);
            showBanner.setDelayTime(3000);
            showBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            showBanner.setVisibility(android.view.View.VISIBLE);
            showBanner.start();
        } else {
            showBanner.setBackground(getResources().getDrawable(R.drawable.banner_default));
            showBanner.setVisibility(android.view.View.VISIBLE);
        }

        // Without data, neither list gets a layout manager or an adapter.
        if (travelWebData == null) return;
        // Two-column grid, with both spacing values set to 10 dp converted to pixels.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        homeRecyclerView.setLayoutManager(gridManager);
        homeLinksAdapter = new HomeLinksAdapter(travelWebData.getAgencyList(), this);
        homeRecyclerView.setAdapter(homeLinksAdapter);
        homeLinksAdapter.setOnItemClickListener(this);
        homeRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DisplayUtil.dip2px(this, 10), DisplayUtil.dip2px(this, 10)));

        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        itemRecyclerView.setLayoutManager(linearManager);
        // The same agency list feeds both the grid and the vertical list.
        itemLinksAdapter = new ItemLinksAdapter(travelWebData.getAgencyList(), this);
        itemRecyclerView.setAdapter(itemLinksAdapter);
        itemLinksAdapter.setOnItemClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_point, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_point) {
            // A fresh object is made on each tap and sent only if the network check passes;
            // successView forwards this same object to PointDetailActivity.
            pointDetail = new PointDetailImpl();
            if (E7lineApplication.checkNetwork())
                userAccountPresenter.doPointDetail(pointDetail);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void successView(Api key, String data) {
        // A "401" response calls cleanAll and opens LoginActivity, whatever the key.
        if ("401".equals(data)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else {
            if (key == Api.PointDetail) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", pointDetail);
                AppApplication.IntentActy(PointDetailActivity.class, false, bundle);
            } else if (key == Api.TravelOrderList) {
                // A total page count of "0" shows only a hint instead of opening the order list
                // page.
                if (travelOrderList.getTotalPage().equals("0")) {
                    E7lineApplication.Warning(getString(R.string.travel_order_hint), null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", travelOrderList);
                    bundle.putSerializable("travelWebData", travelWebData);
                    AppApplication.IntentActy(TravelOrderListPage.class, false, bundle);
                }
            }
        }
    }

    @OnClick({R.id.imageView_point, R.id.textView_point, R.id.imageView_order, R.id.textView_order})
    public void onClick(android.view.View view) {
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.imageView_point:
            case R.id.textView_point:
                AppApplication.IntentActy(TravelPointInfoPage.class, false, null);
                break;
            case R.id.imageView_order:
            case R.id.textView_order:
                // Created on the first tap and reused after that, so successView reads the object
                // that was last given to the presenter.
                if (travelOrderList == null) travelOrderList = new TravelOrderListImpl();
                userAccountPresenter.doTravelOrderList(travelOrderList);
                break;
        }
    }

    @Override
    public void onItemClick(AgencyListImpl agencyList, String target) {
        if (Utils.isFastDoubleClick()) return;
        // A locale string containing "zh", such as zh_TW, picks the Chinese title; any other, such
        // as en_US, picks the English one.
        String pageTitle = (getResources().getConfiguration().locale.toString().contains("zh")) ? agencyList.getTitleCh() : agencyList.getTitleEn();
        Bundle bundle = new Bundle();
        // The login page URL from the page data goes with every agency, along with that agency's
        // code and the target the adapter reports.
        bundle.putString("URL", travelWebData.getLoginPage());
        bundle.putString("Agency", agencyList.getAgency());
        bundle.putString("Code", target);
        bundle.putString("PageTitle", pageTitle);
        AppApplication.IntentActy(TravelWebPage.class, false, bundle);
    }
}
