/*
 * Shows one goods category as sub-category tabs above a paged product list, with no
 * pull-to-refresh, pending tab selection, duplicate removal or welfare message. fetchData shows a
 * login placeholder for category C without a stored serverKey; otherwise it requests the
 * sub-categories, or the product list directly after a no-network state. successView handles every
 * reply: sub-categories become tabs, product lists redraw the data list, and a product detail
 * opens GoodsDetailActivity. The first product page comes from tab selection, since adding the
 * first tab to an empty TabLayout selects it and fires onTabSelected. Progress, login and
 * no-network screens are child fragments pushed on the child back stack under Tag names and popped
 * by name.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.GoodsSub;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.adapter.GoodsAdapter;
import com.zalberex.e7linecloud.presenter.adapter.GoodsLAdapter;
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
import com.zalberex.wrapper.widget.MlistView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class GoodsSubIsScrollFragment extends LazyFragment implements View, TabLayout.OnTabSelectedListener, GoodsAdapter.OnItemClickListener, MNestedScrollView.ISmartScrollChangedListener, AbsListView.OnScrollListener {

    private String category;
    private TabLayout tabs;
    private ArrayList<Goods> data = new ArrayList<>();
    private ArrayList<GoodsSub> subData = new ArrayList<>();
    private MlistView listGoods;
    private GoodsLAdapter adapter;
    private GoodsPresenter presenter;
    private DataBinding dataBinding;
    private LinearLayout layoutProcess;
    private ImageView empty_view;
    private FloatingActionButton fab;
    private FrameLayout goodsSubLayout, goodsNoBarLayout;
    private LinearLayout contentLayout;
    /**
     * Set when a next-page request starts and cleared by the GetProductList reply, so scroll
     * events do not send a second page request before that reply.
     */
    private boolean isBottom = false;
    /**
     * ID of the row last tapped, passed on with the GetProductDetail reply.
     */
    private String productID;
    /**
     * Index of the last visible row, updated by onScroll.
     */
    private int lastItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void fetchData() {
        // Only category C needs a stored serverKey here; an empty or absent key shows the login
        // placeholder and sends no request.
        if (category.equals("C") && TextUtils.isEmpty(Preferences.getInfo("serverKey"))) {
            nextSubPage(Tag.GoodsLogin.toString(), new LoginTempFragment(), R.id.goodsSubLayout);
        } else {
            // onProductList hides contentLayout when it finds no network, so a hidden layout sends
            // the retry straight to the product list.
            if(contentLayout.getVisibility() == android.view.View.GONE){
                onProductList();
            }else{
                onSubCategory();
            }
        }

        isDataInitiated = true;
    }

    public static GoodsSubIsScrollFragment newInstance(String category) {
        Bundle args = new Bundle();
        // Stored with putSerializable and read with getString, which works because the value is a
        // String.
        args.putSerializable("category", category);
        GoodsSubIsScrollFragment fragment = new GoodsSubIsScrollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = Views.inflate(getActivity(), R.layout.fragment_goods_sub, this);
        // category is set only here, and the other methods compare it, so they rely on
        // onCreateView having run.
        category = getArguments().getString("category");
        presenter = new GoodsPresenterImpl(this, null);
        tabs.setOnTabSelectedListener(this);
        adapter = new GoodsLAdapter(data, getContext(), category);
        listGoods.setAdapter(adapter);
        // The list shows empty_view by itself whenever the adapter has no rows, which also hides
        // it again once rows arrive.
        listGoods.setEmptyView(empty_view);
        listGoods.setOnScrollListener(this);
        return  view;
    }

    @Override
    public void successView(Api api, String data) {
        // A reply body of "401" clears stored app state; category C gets the in-fragment login
        // placeholder, other categories open LoginActivity.
        if (data.equals("401")) {
            E7lineApplication.cleanAll();
            if(category.equals("C")){
                popSubFragmentType(Tag.GoodsProgress.toString());
                nextSubPage(Tag.GoodsLogin.toString(), new LoginTempFragment(), R.id.goodsSubLayout);
            }else{
                AppApplication.IntentActy(LoginActivity.class, false, null);
            }
        } else {
            switch (api) {
                case GetSubCategory:
                    // Up to four sub-categories use fixed widths; five or more make the strip
                    // scroll.
                    if(subData.size() <= 4){
                        tabs.setTabMode(TabLayout.MODE_FIXED);
                    }else{
                        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    // Tabs are appended on every GetSubCategory reply without removing earlier
                    // ones. The first tab added to an empty strip becomes selected, which requests
                    // its first product page through onTabSelected.
                    for (GoodsSub goodsSub : subData) {
                        TabLayout.Tab tab1 = tabs.newTab();
                        tab1.setText(goodsSub.getSubCategoryName());
                        tabs.addTab(tab1);
                    }
                    break;
                case GetProductList:
                    isBottom = false;
                    // An empty list after the reply makes empty_view visible.
                    if (this.data.size() <= 0) {
                        empty_view.setVisibility(android.view.View.VISIBLE);
                    }
                    layoutProcess.setVisibility(android.view.View.GONE);
                    // Posted to the list's message queue, so the redraw runs after successView
                    // returns.
                    listGoods.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1);
                    break;
                case GetProductDetail:
                    Bundle bundle = new Bundle();
                    bundle.putString("goods", data);
                    bundle.putString("title", category);
                    bundle.putString("productID",productID);
                    AppApplication.IntentActy(GoodsDetailActivity.class, false, bundle);
                    break;
            }
        }
        // Runs after every reply and removes the progress screen with any child entry above it.
        popSubFragmentType(Tag.GoodsProgress.toString());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onProductList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void onSubCategory() {
        // Removes a login placeholder left from an earlier fetchData before loading.
        popSubFragmentType(Tag.GoodsLogin.toString());
        if (AppApplication.checkNetwork()) {
            popSubFragmentType(Tag.GoodsNetwork.toString());
            nextSubPage(Tag.GoodsProgress.toString(), new ProgressBarFragment(), R.id.goodsSubLayout);
            presenter.doSubCategory(category, subData);
        } else {
            nextSubPage(Tag.GoodsNetwork.toString(), new NoNetworkFrament(), R.id.goodsSubLayout);
        }
    }

    public void onProductList() {
        if (AppApplication.checkNetwork()) {
            contentLayout.setVisibility(android.view.View.VISIBLE);
            popSubFragmentType(Tag.GoodsNetwork.toString());
            nextSubPage(Tag.GoodsProgress.toString(), new ProgressBarFragment(), R.id.goodsSubLayout);
            // Needs a selected tab: with none, getSelectedTabPosition returns -1 and subData.get
            // fails.
            presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "0", data, true);
        } else {
            contentLayout.setVisibility(android.view.View.GONE);
            // Hiding the content here makes fetchData retry this method directly later.
            nextSubPage(Tag.GoodsNetwork.toString(), new NoNetworkFrament(), R.id.goodsNoBarLayout);
        }
    }

    @OnClick({R.id.fab})
    public void onClick(android.view.View view) {
        view.getId();
    }

    @OnItemClick(R.id.listGoods)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // position indexes data directly; the reply is handled in the GetProductDetail branch of
        // successView.
        productID = data.get(position).getProductID();
        presenter.getProductDetail(category,data.get(position).getProductID());
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        productID = data.get(position).getProductID();
        presenter.getProductDetail(category,data.get(position).getProductID());
    }

    private int findMax(int[] array) {
        // Returns the largest element; an empty array throws at array[0]. Example: {3, 9, 4} gives
        // 9.
        int max = array[0];
        for (int i = 0; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {
        if (!isBottom) {
            isBottom = true;
            layoutProcess.setVisibility(android.view.View.VISIBLE);
            // Asks for the next page at offset data.size(), so 20 rows held ask from "20".
            presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "" + data.size(), data, false);
        }
    }

    public void nextSubPage(String tag, Fragment fragment, int layoutId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adds the screen over the container's content and records it under tag so
        // popSubFragmentType can pop it by name; the commit may run after state is saved.
        ft.add(layoutId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    public void popSubFragmentType(String name) {
        FragmentManager fm = getChildFragmentManager();
        // Pops the named entry and everything above it at once; a name with no entry pops nothing.
        fm.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
        if (view == listGoods) {
            // Loads the next page when the last row is visible and scrolling has stopped. Example:
            // 20 rows and lastItem 19 start the request at offset "20".
            if (lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if(!isBottom) {
                    isBottom = true;
                    layoutProcess.setVisibility(android.view.View.VISIBLE);
                    presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "" + data.size(), data, false);
                }
            }
        }
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 15 and 5 visible rows give lastItem 19.
        if (view == listGoods) lastItem = firstVisibleItem + visibleItemCount - 1;
    }
}
