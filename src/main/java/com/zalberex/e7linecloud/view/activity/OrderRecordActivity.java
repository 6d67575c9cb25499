package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.presenter.adapter.TabAdapter;
import com.zalberex.e7linecloud.view.fragment.OrderDetailFragment;
import com.zalberex.wrapper.widget.viewpage.MViewPagerNotSlide;

import java.util.ArrayList;

/**
 * Order history, laid out as OrderRecordFragment: one OrderDetailFragment page per
 * OrderRecordList of "Data" (the first page of orders from the account tab). The account tab
 * sends a single list of every cart type, so the tab strip shows only when there are several.
 */
public class OrderRecordActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar;
    private TabLayout tabs;
    private MViewPagerNotSlide viewpager;
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_record);
        title_toolbar.setText(getString(R.string.order_record));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        ArrayList<OrderRecordList> orderArrayList = (ArrayList<OrderRecordList>) getIntent().getExtras().getSerializable("Data");
        for (OrderRecordList orderRecordList : orderArrayList) {
            // The account tab asks for every cart type (cartType ""), and the pay flow reads it back.
            if (orderRecordList.getCartType() == null) orderRecordList.setCartType("");
            if ("M".equals(orderRecordList.getCartType()))
                tabAdapter.addFragment(OrderDetailFragment.newInstance(orderRecordList), getString(R.string.limit_buy));
            else if ("C".equals(orderRecordList.getCartType()))
                tabAdapter.addFragment(OrderDetailFragment.newInstance(orderRecordList), getString(R.string.welfare_club));
            else
                tabAdapter.addFragment(OrderDetailFragment.newInstance(orderRecordList), getString(R.string.home_delivery));
        }
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(tabAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setVisibility(tabAdapter.getCount() > 1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * The card page of a merge or single payment started from an order row returns 4 (through
     * MergePayActivity too), a log-in after a 401 returns 1: reload the lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) return;
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            ((OrderDetailFragment) tabAdapter.getItem(i)).onResultRefresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
