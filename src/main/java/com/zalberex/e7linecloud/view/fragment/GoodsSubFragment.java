/*
 * Shows one goods category as a strip of sub-category tabs above a paged product list, loading
 * data through GoodsPresenter and handling every reply in successView. fetchData either shows a
 * login placeholder, for categories C and W without a stored serverKey, or starts the chain. In
 * that chain the sub-categories come first, and their reply builds the tabs, applies any pending
 * selection and then asks for the first product page. The presenter is handed the data and subData
 * lists, which the adapter and tabs read after each reply. Progress, login and no-network screens
 * are child fragments pushed on the child back stack under Tag names and popped by name. Paging
 * asks for more rows at offset data.size(), and pull-to-refresh restarts at "0".
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.zalberex.e7linecloud.view.common.tools.Tools;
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

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSubFragment extends LazyFragment implements View, TabLayout.OnTabSelectedListener, GoodsAdapter.OnItemClickListener, MNestedScrollView.ISmartScrollChangedListener, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private String category;
    private TabLayout tabs;
    private SwipeRefreshLayout goods_swipe;
    private ArrayList<Goods> data = new ArrayList<>();
    private ArrayList<GoodsSub> subData = new ArrayList<>();
    private MlistView listGoods;
    private GoodsLAdapter adapter;
    private GoodsPresenter presenter;
    private DataBinding dataBinding;
    private LinearLayout no_activity_layout, layoutProcess;
    private RelativeLayout empty_view;
    private FloatingActionButton fab;
    private FrameLayout goodsSubLayout, goodsNoBarLayout;
    private LinearLayout contentLayout;
    private MNestedScrollView scrollView;
    /**
     * Set when a next-page request starts and cleared by the GetProductList reply, so repeated
     * scroll events do not send a second page request before that reply.
     */
    private boolean isBottom = false;
    /**
     * ID of the row last tapped, passed on to GoodsDetailActivity when the GetProductDetail reply
     * arrives.
     */
    private String productID;
    /**
     * Index of the last visible list row, kept current by onScroll and compared in
     * onScrollStateChanged.
     */
    private int lastItem = 0;
    /**
     * Sub-category ID still waiting to be selected; an empty string means nothing is pending.
     */
    private String defaultSelect = "";
    /**
     * Tab position chosen for defaultSelect; it keeps its last value when a later lookup finds no
     * match.
     */
    private int defaultTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void fetchData() {
        // Categories C and W need a stored serverKey; when it is empty or absent, a login
        // placeholder fills goodsSubLayout and no request is sent.
        if ((category.equals("C") || category.equals("W")) && TextUtils.isEmpty(Preferences.getInfo("serverKey"))) {
            nextSubPage(Tag.GoodsLogin.toString(), new LoginTempFragment(), R.id.goodsSubLayout);
        } else {
            // onProductList hides contentLayout when it finds no network, so a hidden layout sends
            // the retry straight to the product list; otherwise loading starts from the
            // sub-categories.
            if(contentLayout.getVisibility() == android.view.View.GONE){
                onProductList();
            }else {
                onSubCategory();
            }
        }
        isDataInitiated = true;
    }

    public static GoodsSubFragment newInstance(String category) {
        Bundle args = new Bundle();
        // Stored with putSerializable and read back in onCreateView with getString, which works
        // because the value is a String.
        args.putSerializable("category", category);
        GoodsSubFragment fragment = new GoodsSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = Views.inflate(getActivity(), R.layout.fragment_goods_sub, this);
        // category is set only here, and fetchData, successView and the scroll handlers all
        // compare it, so they rely on onCreateView having run.
        category = getArguments().getString("category");
        presenter = new GoodsPresenterImpl(this, null);
        tabs.setOnTabSelectedListener(this);
        // The adapter draws the same data list that is handed to the presenter, so after a reply a
        // notifyDataSetChanged is enough to redraw.
        adapter = new GoodsLAdapter(data, getContext(), category);
        goods_swipe.setOnRefreshListener(this);
        listGoods.setAdapter(adapter);
        listGoods.setOnScrollListener(this);

        // W and E hide the tab strip; W also requests the fixed sub-category "All" instead of a
        // tab's ID.
        if(category.equals("W")){
            tabs.setVisibility(android.view.View.GONE);
        }
        if(category.equals("E")){
            tabs.setVisibility(android.view.View.GONE);
        }
        return  view;
    }

    @Override
    public void successView(Api api, String data) {
        goods_swipe.setRefreshing(false);
        // A reply body of "401" clears stored app state; category C then swaps the progress screen
        // for the in-fragment login placeholder, while other categories open LoginActivity.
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
                    // Up to four sub-categories share the strip at fixed widths; from five on it
                    // scrolls. Example: 4 entries give MODE_FIXED, 5 give MODE_SCROLLABLE.
                    if(subData.size() <= 4){
                        tabs.setTabMode(TabLayout.MODE_FIXED);
                    }else{
                        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    // Tabs are built only once, so later responses do not add duplicates.
                    if(tabs.getTabCount() == 0){
                        for (int i = 0; i < subData.size(); i++) {
                            TabLayout.Tab tab1 = tabs.newTab();
                            tab1.setText(subData.get(i).getSubCategoryName());
                            tabs.addTab(tab1);
                        }
                    }
                    // The default tab is looked up on every response, also when the tabs were
                    // built before.
                    int match = tabOf(defaultSelect);
                    if (match >= 0) {
                        defaultTab = match;
                    }
                    if(subData.size() > 0){
                        // The pending choice is applied once and then cleared, so later replies
                        // keep the user's tab. If no tab matched, defaultTab keeps its previous
                        // value, 0 at first, and that tab is selected. Selecting a different tab
                        // fires onTabSelected, which also calls onProductList.
                        if (!defaultSelect.equals("")) {
                            tabs.getTabAt(defaultTab).select();
                            defaultSelect = "";
                        }
                    }
                    // Requests the first page for whichever tab is now selected.
                    onProductList();
                    break;
                case GetProductList:
                    // Re-arms paging for the next scroll to the bottom.
                    isBottom = false;
                    try {
                        JSONObject temp = new JSONObject(data);
                        // An empty list after the reply shows a message instead of the list: the
                        // no-activity layout for W with isWelfareMember "0", otherwise empty_view.
                        // A reply that is not valid JSON skips all of this, including hiding
                        // layoutProcess.
                        if (this.data.size() == 0) {
                            if (temp.getString("category").equals("W") && temp.getString("isWelfareMember").equals("0")) {
                                goods_swipe.setVisibility(android.view.View.GONE);
                                no_activity_layout.setVisibility(android.view.View.VISIBLE);
                            } else {
                                goods_swipe.setVisibility(android.view.View.GONE);
                                empty_view.setVisibility(android.view.View.VISIBLE);
                            }
                        } else {
                            goods_swipe.setVisibility(android.view.View.VISIBLE);
                            no_activity_layout.setVisibility(android.view.View.GONE);
                            empty_view.setVisibility(android.view.View.GONE);
                        }
                        layoutProcess.setVisibility(android.view.View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //RemoveDuplicate
                    ArrayList<Goods> tmp = new ArrayList<>();
                    // The copy is what removeDuplicate reads, so it must be taken before this.data
                    // is cleared.
                    tmp.addAll(this.data);
                    if(this.data != null) {
                        this.data.clear();
                    }
                    // this.data stays the list that the adapter draws and that every request
                    // fills; setData refills it with the unique rows.
                    adapter.setData(Tools.removeDuplicate(tmp));
                    // Posted to the list's message queue, so the redraw runs after successView has
                    // returned and popped the progress screen.
                    listGoods.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1);


                    break;
                case GetProductDetail:
                    // The raw reply goes to the detail screen as "goods", with the category as its
                    // title and the tapped row's productID.
                    Bundle bundle = new Bundle();
                    bundle.putString("goods", data);
                    bundle.putString("title", category);
                    bundle.putString("productID",productID);
                    AppApplication.IntentActy(GoodsDetailActivity.class, false, bundle);
                    break;
            }
        }
        // Runs after every reply; popping by tag inclusively removes the progress screen and any
        // child entry added above it, and does nothing when no entry has that tag.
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
            // subData is passed in here and read again by the GetSubCategory branch of
            // successView.
            presenter.doSubCategory(category, subData);
        } else {
            // Without network the no-network screen goes into goodsSubLayout, while onProductList
            // uses goodsNoBarLayout.
            nextSubPage(Tag.GoodsNetwork.toString(), new NoNetworkFrament(), R.id.goodsSubLayout);
        }
    }

    /**
     * Selects the named sub-category's tab at once when the tabs are built; otherwise it takes
     * effect on the next GetSubCategory response. It is cleared once applied.
     */
    public void setSelected(String selected){
        this.defaultSelect = selected;
        if (tabs != null && tabs.getTabCount() > 0) {
            int match = tabOf(selected);
            if (match >= 0) {
                tabs.getTabAt(match).select();
            }
            // Cleared even when no tab matched, so an unknown ID is dropped rather than tried
            // again on the next reply.
            defaultSelect = "";
        }
    }

    /**
     * The position of the built tab whose sub-category ID is id, or -1. If several match, the last
     * wins.
     */
    private int tabOf(String id) {
        // Tab i is matched against subData.get(i), so subData must hold at least getTabCount()
        // entries in tab order.
        int found = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (subData.get(i).getSubCategoryID().equals(id)) {
                found = i;
            }
        }
        return found;
    }

    public void checkTabsFocus(){
    }

    public void onProductList() {
        if (AppApplication.checkNetwork()) {
            // Shows the content and replaces any no-network screen with a progress screen before
            // the first-page request at offset "0".
            contentLayout.setVisibility(android.view.View.VISIBLE);
            popSubFragmentType(Tag.GoodsNetwork.toString());
            nextSubPage(Tag.GoodsProgress.toString(), new ProgressBarFragment(), R.id.goodsSubLayout);
            if(category.equals("W")){
                presenter.doProductList(category, "All", "0", data, true);
            }else{
                // Needs a selected tab: with none, getSelectedTabPosition returns -1 and
                // subData.get fails.
                presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "0", data, true);
            }
        } else {
            // Hiding the content here is what later makes fetchData retry this method directly.
            contentLayout.setVisibility(android.view.View.GONE);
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
        // position indexes data directly; the detail reply is handled in the GetProductDetail
        // branch of successView.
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
        // Same next-page request as onScrollStateChanged, for the nested scroll view reaching its
        // end; the offset is the number of rows held, so 20 rows ask from "20".
        if (!isBottom) {
            isBottom = true;
            layoutProcess.setVisibility(android.view.View.VISIBLE);
            if(category.equals("W")){
                presenter.doProductList(category, "All", "" + data.size(), data, false);
            }else{
                presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "" + data.size(), data, false);
            }
        }
    }

    public void nextSubPage(String tag, Fragment fragment, int layoutId) {
        // Adds the screen over what the container already shows and records it under tag, the name
        // popSubFragmentType pops by; commitAllowingStateLoss lets this run after state is saved,
        // and the change can then be lost on restore.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(layoutId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    public void popSubFragmentType(String name) {
        FragmentManager fm = getChildFragmentManager();
        // popBackStackImmediate throws IllegalStateException once state is saved, so the pop is
        // skipped then.
        if (fm.isStateSaved()) {
            return;
        }
        fm.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
        if (view == listGoods) {
            // Loads the next page when the last row is visible and scrolling has stopped, once
            // until the GetProductList response. Example: 20 rows, lastItem 19, so the request
            // starts at offset "20".
            if (lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if(!isBottom) {
                    isBottom = true;
                    layoutProcess.setVisibility(android.view.View.VISIBLE);
                    if(category.equals("W")){
                        presenter.doProductList(category, "All", "" + data.size(), data, false);
                    }else{
                        presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "" + data.size(), data, false);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 15 and 5 visible rows give lastItem 19.
        if (view == listGoods) lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onRefresh() {
        // The list is emptied and redrawn before the request, so the reply starts again from
        // offset "0"; no progress screen is pushed, and the spinner alone shows loading until
        // successView stops it.
        data.clear();
        adapter.notifyDataSetChanged();
        if(category.equals("W")){
            presenter.doProductList(category, "All", "0", data, false);
        }else{
            presenter.doProductList(category, subData.get(tabs.getSelectedTabPosition()).getSubCategoryID(), "0", data, false);
        }
    }
}
