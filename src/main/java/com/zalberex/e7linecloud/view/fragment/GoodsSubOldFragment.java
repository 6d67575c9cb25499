/*
 * Shows one goods category as subcategory tabs above a product list, with the products in a
 * RecyclerView inside an MNestedScrollView that does all the scrolling. fetchData picks one of
 * three actions: show a login placeholder, load the subcategories, or retry the product list. The
 * subcategory response builds the tabs, and each tab selection reloads the list from offset 0.
 * Paging is driven by the scroll view's bottom callback, and row taps come through the adapter's
 * listener and request product details. Progress, no-network and login screens are child fragments
 * pushed and popped by the same Tag names.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.GoodsSub;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.adapter.GoodsAdapter;
import com.zalberex.e7linecloud.presenter.impl.GoodsPresenterImpl;
import com.zalberex.e7linecloud.view.activity.GoodsDetailActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.e7linecloud.view.common.LoginTempFragment;
import com.zalberex.e7linecloud.view.common.MNestedScrollView;
import com.zalberex.e7linecloud.view.common.NoNetworkFrament;
import com.zalberex.e7linecloud.view.common.ProgressBarFragment;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.Preferences;
import com.zalberex.e7linecloud.view.common.MRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class GoodsSubOldFragment extends LazyFragment implements View, TabLayout.OnTabSelectedListener, GoodsAdapter.OnItemClickListener, MNestedScrollView.ISmartScrollChangedListener {
    // Views are bound by field name in Views.inflate
    private MNestedScrollView scrollView;
    private LinearLayout layoutProcess;
    private TabLayout tabs;
    private MRecyclerView listGoods;
    private FrameLayout goodsSubLayout;
    private FloatingActionButton fab;
    private ImageView empty_view;
    private FrameLayout goodsNoBarLayout;
    private LinearLayout contentLayout;

    private String category;
    private DataBinding dataBinding;
    /**
     * Rows shown by adapter; passed to the presenter on each list request, with data.size() sent
     * as the next page offset.
     */
    private ArrayList<Goods> data = new ArrayList<>();
    /**
     * Filled through doSubCategory; the selected tab position indexes into this list.
     */
    private ArrayList<GoodsSub> subData = new ArrayList<>();
    private GoodsPresenter presenter;

    private GoodsAdapter adapter;
    /**
     * Set while a load-more request is pending and cleared when a GetProductList response arrives,
     * so repeated bottom hits send only one request.
     */
    private boolean isBottom = false;
    /**
     * Kept from the tapped row so the GetProductDetail response can pass it to the detail screen.
     */
    private String productID;
    private int lastItem=0;

    public GoodsSubOldFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void fetchData() {
        if (category.equals("C")) {
            // Category "C" without a saved serverKey gets the login placeholder and makes no
            // request.
            if(TextUtils.isEmpty(Preferences.getInfo("serverKey"))){
                nextSubPage(Tag.GoodsLogin.toString(), new LoginTempFragment(), R.id.goodsSubLayout);
            }else {
                // contentLayout is GONE only after an offline product-list attempt, when tabs
                // already exist, so the list is retried; otherwise subcategories load first and
                // their tabs start the list.
                if (contentLayout.getVisibility() == android.view.View.GONE) {
                    onProductList();
                } else {
                    onSubCategory();
                }
            }
        } else {
            if (contentLayout.getVisibility() == android.view.View.GONE) {
                onProductList();
            } else {
                onSubCategory();
            }
        }
        isDataInitiated = true;
    }

    /**
     * 实例化Fragment
     */
    public static GoodsSubOldFragment newInstance(String category) {
        Bundle args = new Bundle();
        args.putSerializable("category",category);
        GoodsSubOldFragment fragment = new GoodsSubOldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must precede the uses of tabs, listGoods and scrollView below, because the inflate call
        // assigns them.
        android.view.View view = Views.inflate(getActivity(), R.layout.fragment_goods_sub, this);
        category = getArguments().getString("category");
        presenter = new GoodsPresenterImpl(this, null);
        tabs.setOnTabSelectedListener(this);
        // One span in vertical orientation makes the staggered grid a single-column list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        listGoods.setLayoutManager(gridLayoutManager);
        //禁止RecyclerView自身的滚动事件
        listGoods.setNestedScrollingEnabled(false);
        // Item changes may change the list's size inside the scroll view, so it is not marked
        // fixed-size.
        listGoods.setHasFixedSize(false);
        adapter = new GoodsAdapter(data, category, getContext());
        // Row taps reach onItemClick(View, int) below.
        adapter.setOnItemClickListener(this);
        listGoods.setAdapter(adapter);
        listGoods.setEmptyView(empty_view);
        // Registers this fragment for the scroll view's top and bottom callbacks.
        scrollView.setScanScrollChangedListener(this);
        return view;
    }

    @Override
    public void successView(Api api, String json) {
        // A body of exactly "401" clears stored state; "C" then shows the in-page login
        // placeholder, other categories open LoginActivity.
        if (json.equals("401")) {
            E7lineApplication.cleanAll();
            if(category.equals("C")) {
                popSubFragmentType(Tag.GoodsProgress.toString());
                nextSubPage(Tag.GoodsLogin.toString(), new LoginTempFragment(), R.id.goodsSubLayout);
            }else{
                AppApplication.IntentActy(LoginActivity.class, false, null);
            }
        } else {
            switch (api) {
                case GetSubCategory:
                    // Four or fewer tabs share the bar width; five or more scroll. Adding the
                    // first tab makes TabLayout select it, which calls onTabSelected and loads the
                    // product list.
                    if (subData.size() <= 4) {
                        tabs.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    for (GoodsSub sub : subData) {
                        tabs.addTab(tabs.newTab().setText(sub.getSubCategoryName()));
                    }
                    break;
                case GetProductList:
                    isBottom = false;
                    if (data.size() <= 0) {
                        empty_view.setVisibility(android.view.View.VISIBLE);
                    }
                    layoutProcess.setVisibility(android.view.View.GONE);
                    // Runs the refresh as a later message, after this callback and the progress
                    // pop below complete.
                    listGoods.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    },1);

                    break;
                case GetProductDetail:
                    Bundle bundle = new Bundle();
                    bundle.putString("goods", json);
                    bundle.putString("title", category);
                    bundle.putString("productID", productID);
                    AppApplication.IntentActy(GoodsDetailActivity.class, false, bundle);
                    break;
            }
        }
        // Runs for every response so the progress fragment pushed before a request is removed;
        // with none stacked, nothing is popped.
        popSubFragmentType(Tag.GoodsProgress.toString());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab change reloads page one for the subcategory at the new position.
        onProductList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 获取分类信息
     */
    public void onSubCategory() {
        // Removes any login placeholder before loading.
        popSubFragmentType(Tag.GoodsLogin.toString());
        if (AppApplication.checkNetwork()) {
            popSubFragmentType(Tag.GoodsNetwork.toString());
            nextSubPage(Tag.GoodsProgress.toString(), new ProgressBarFragment(), R.id.goodsSubLayout);
            presenter.doSubCategory(category, subData);

        } else {
            nextSubPage(Tag.GoodsNetwork.toString(), new NoNetworkFrament(), R.id.goodsSubLayout);
        }

    }
    /**
     * 获取商品列表
     */
    public void onProductList() {
        if (AppApplication.checkNetwork()) {
            // fetchData reads this visibility: GONE after an offline attempt makes the next fetch
            // retry this method.
            contentLayout.setVisibility(android.view.View.VISIBLE);
            popSubFragmentType(Tag.GoodsNetwork.toString());
            nextSubPage(Tag.GoodsProgress.toString(), new ProgressBarFragment(), R.id.goodsSubLayout);
            // "0" is the first-page offset and true marks a fresh load; paging in
            // onScrolledToBottom passes false.
            presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "0", data, true);
        } else {
            contentLayout.setVisibility(android.view.View.GONE);
            // Offline, the no-network fragment goes into goodsNoBarLayout, unlike the other
            // placeholders.
            nextSubPage(Tag.GoodsNetwork.toString(), new NoNetworkFrament(), R.id.goodsNoBarLayout);
        }
    }

    @OnClick(R.id.fab)
    public void onClick(android.view.View view) {
        switch (view.getId()){
            case R.id.fab:
                // The outer view is scrolled because nested scrolling is disabled on the
                // RecyclerView.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
        }
    }

    @OnItemClick(R.id.list_goods)
    public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        productID = data.get(position).getProductID();
        presenter.getProductDetail(category, productID);
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        // Ignores a tap that follows the previous one too quickly, so one detail request goes out.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Stored before the request so the GetProductDetail response can include it.
        productID = data.get(position).getProductID();
        presenter.getProductDetail(category, productID);
    }

    private int findMax(int[] into) {
        // Starts from the first element, so the array must not be empty; for {3, 9, 4} it returns
        // 9.
        int result = into[0];
        for (int anInto : into) {
            if (anInto > result) {
                result = anInto;
            }
        }
        return result;
    }
    @Override
    public void onScrolledToBottom() {
        // No row-count check here: each bottom hit with no request pending asks for the next page
        // at offset data.size(), for example "20" after 20 rows.
        if (!isBottom) {
            isBottom = true;
            layoutProcess.setVisibility(android.view.View.VISIBLE);
            presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), data.size() + "", data, false);
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    /**
     * 跳转下级界面 保存回退栈
     *
     */
    public void nextSubPage(String Tagstring, Fragment fragment, int layoutid) {
        // The child fragment manager stacks these screens inside this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(layoutid, fragment, Tagstring);
        // The tag is reused as the back-stack name, which popSubFragmentType searches for.
        ft.addToBackStack(Tagstring);
        // Allowed after state is saved, but the transaction is then lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 返回二级Fragment回退栈
     *
     */
    public void popSubFragmentType(String Tagstring) {
        // Synchronously pops down to and including the most recent entry with this name; if none
        // exists, nothing changes.
        getChildFragmentManager().popBackStackImmediate(Tagstring,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
