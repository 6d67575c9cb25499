/*
 * Shop home screen built on LazyFragment: fetchData fills a four-page pager of GoodsSubFragment
 * categories "M", "C", "W" and "E" at indices 0 to 3, each with an inflated icon-and-text tab.
 * setTabs stores a pending push category, subcategory id or search keyword beforehand, and
 * fetchData acts on it once the tabs exist. Search pages are added over the pager in the child
 * fragment manager with nextSubPage, and the inherited fragmentTags list tracks them, its last
 * entry being the page on top. onPageSelected and onTabDefault keep exactly the selected tab's
 * text red.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.presenter.adapter.TabAdapter;
import com.zalberex.e7linecloud.view.common.BaseFragment;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.widget.viewpage.MViewPagerNotSlide;
import com.google.android.material.tabs.TabLayout;

/**
 * 類別名稱:商城首頁
 */
public class GoodsFragment extends LazyFragment implements ViewPager.OnPageChangeListener {
    private TabLayout tabs;
    public MViewPagerNotSlide viewpager;
    private TabAdapter tabAdapter;

    /**
     * Pending push category; fetchData acts on it and then clears it back to "" so it is applied
     * only once.
     */
    private String notificationCategory;
    private String subCategoryID;
    private String keywords;

    /**
     * Empty strings, not null, so the length() checks in fetchData work before setTabs is called;
     * passing null to setTabs would make those checks throw.
     */
    public GoodsFragment() {
        notificationCategory = "";
        subCategoryID = "";
        keywords = "";
    }

    @Override
    public void fetchData() {
        tabAdapter = new TabAdapter(getChildFragmentManager());

        //限購特賣
        tabAdapter.addFragment(GoodsSubFragment.newInstance("M"), getString(R.string.limit_buy));
        //福利社
        tabAdapter.addFragment(GoodsSubFragment.newInstance("C"), getString(R.string.welfare_club));
        //福利活動
        tabAdapter.addFragment(GoodsSubFragment.newInstance("W"), getString(R.string.welfare_activity));
        //票務
        tabAdapter.addFragment(GoodsSubFragment.newInstance("E"), getString(R.string.e_ticket));

        // With four pages a limit of 4 keeps every page alive, so the casts of
        // tabAdapter.getItem(i) below always reach the same retained fragments.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(tabAdapter);
        viewpager.addOnPageChangeListener(this);
        tabs.setupWithViewPager(viewpager);

        //limit_buy
        View tabZero = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon, null);
        ImageView image = tabZero.findViewById(R.id.image);
        image.setImageResource(R.drawable.a_tabicon1);
        TextView title = tabZero.findViewById(R.id.text);
        title.setText(getString(R.string.limit_buy));
        // Page 0 is selected first, so its tab text is made red here by hand; later changes go
        // through onPageSelected.
        title.setTextColor(getResources().getColor(R.color.color_red_light));
        tabs.getTabAt(0).setCustomView(tabZero);

        //welfare_club
        View tabOne = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon, null);
        image = tabOne.findViewById(R.id.image);
        image.setImageResource(R.drawable.a_tabicon2);
        title = tabOne.findViewById(R.id.text);
        title.setText(getString(R.string.welfare_club));
        tabs.getTabAt(1).setCustomView(tabOne);

        //welfare_activity
        View tabTwo = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon, null);
        image = tabTwo.findViewById(R.id.image);
        image.setImageResource(R.drawable.a_tabicon3);
        title = tabTwo.findViewById(R.id.text);
        title.setText(getString(R.string.welfare_activity));
        tabs.getTabAt(2).setCustomView(tabTwo);

        //e_ticket
        View tabThree = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon, null);
        image = tabThree.findViewById(R.id.image);
        image.setImageResource(R.drawable.a_tabicon4);
        title = tabThree.findViewById(R.id.text);
        title.setText(getString(R.string.e_ticket));
        tabs.getTabAt(3).setCustomView(tabThree);

        // A push category wins over a keyword: when both are set only the category branch runs.
        // Example: setTabs("W", "12", "x") marks id "12" in tab 2, selects it and ignores "x".
        if (notificationCategory.length() > 0) { //檢查是否為推播
            switch (notificationCategory) {
                case "M":
                    ((GoodsSubFragment) tabAdapter.getItem(0)).setSelected(subCategoryID);
                    break;
                case "C":
                    ((GoodsSubFragment) tabAdapter.getItem(1)).setSelected(subCategoryID);
                    break;
                case "W":
                    ((GoodsSubFragment) tabAdapter.getItem(2)).setSelected(subCategoryID);
                    break;
                case "E":
                    ((GoodsSubFragment) tabAdapter.getItem(3)).setSelected(subCategoryID);
                    break;
                default:
                    break;
            }

            // Called after setSelected so the subcategory is set on the fragment before its tab is
            // shown.
            selectTab(notificationCategory); //選中對應推播的Tab
            notificationCategory = ""; //清空
        } else if (keywords.length() > 0) { //檢查是否為查詢
            Bundle bundle = new Bundle();
            bundle.putString("keyWord", keywords); //拿到查詢的商品名稱
            Fragment fragment = new SearchFragment();
            fragment.setArguments(bundle); //寫入查詢的SearchFragment
            nextSubPage(Tag.Search.toString(), fragment, R.id.goodsLayout);

            // The Search tag is appended only when it is not already last, so repeated searches
            // push new SearchFragments without doubling the tag: [] becomes [Search], and [Search]
            // stays [Search].
            if (fragmentTags.size() > 0) {
                if (!Tag.Search.toString().equals(fragmentTags.getLast())) {
                    fragmentTags.add(Tag.Search.toString());
                }
            } else {
                fragmentTags.add(Tag.Search.toString());
            }
        }
    }

    /**
     * Closes a Search page that is on top before switching tabs, so the selected tab is visible;
     * an unknown page value only does that pop.
     */
    public void selectTab(String page) { //選中對應推播的Tab
        if (fragmentTags.size() > 0) { //判斷當前是不是查詢的SearchFragment
            if (Tag.Search.toString().equals(fragmentTags.getLast())) { //如果是, 關閉
                popForFragment();
            }
        }

        switch (page) {
            case "M":
                tabs.getTabAt(0).select();
                break;
            case "C":
                tabs.getTabAt(1).select();
                break;
            case "W":
                tabs.getTabAt(2).select();
                break;
            case "E":
                tabs.getTabAt(3).select();
                break;
            default:
                break;
        }
    }

    /**
     * Same as selectTab(page) but first marks id on the chosen category's fragment, mirroring the
     * push branch of fetchData.
     */
    public void selectTab(String page, String id) { //選中對應推播的Tab
        if (fragmentTags.size() > 0) { //判斷當前是不是查詢的SearchFragment
            if (Tag.Search.toString().equals(fragmentTags.getLast())) { //如果是, 關閉
                popForFragment();
            }
        }

        switch (page) {
            case "M":
                ((GoodsSubFragment) tabAdapter.getItem(0)).setSelected(id);
                tabs.getTabAt(0).select();
                break;
            case "C":
                ((GoodsSubFragment) tabAdapter.getItem(1)).setSelected(id);
                tabs.getTabAt(1).select();
                break;
            case "W":
                ((GoodsSubFragment) tabAdapter.getItem(2)).setSelected(id);
                tabs.getTabAt(2).select();
                break;
            case "E":
                ((GoodsSubFragment) tabAdapter.getItem(3)).setSelected(id);
                tabs.getTabAt(3).select();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the search menu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = Views.inflate(getActivity(), R.layout.fragment_goods, this);

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing to tabs until fetchData has built tabAdapter. reLoad is always called on the
     * current page's fragment, with each tab whose title matches welfare_club or welfare_activity
     * (indices 1 and 2 as built) as the target.
     */
    public void readFragment() {
        if (tabAdapter != null) {
            BaseFragment baseFragment = (BaseFragment) tabAdapter.getItem(viewpager.getCurrentItem());
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                if (tabAdapter.getPageTitle(i).equals(getString(R.string.welfare_club)) ||
                        tabAdapter.getPageTitle(i).equals(getString(R.string.welfare_activity))) {
                    baseFragment.reLoad(tabAdapter.getItem(i));
                }
            }
        }

        // Any open SearchFragment is found by the tag nextSubPage gave it and refreshed too.
        SearchFragment searchFragment = (SearchFragment) getChildFragmentManager().findFragmentByTag(Tag.Search.toString());
        if (searchFragment != null) { //檢查是否有查詢的SearchFragment, 如果有也要刷新
            searchFragment.readFragment();
        }
    }

    /**
     * No null check: only valid after fetchData has created tabAdapter.
     */
    public void readCurrentFragment() {
        BaseFragment selectFragment = (BaseFragment) tabAdapter.getItem(viewpager.getCurrentItem());
        Fragment fragment = tabAdapter.getItem(viewpager.getCurrentItem());
        selectFragment.reLoad(fragment);
    }

    /**
     * Same push as the keyword branch of fetchData, used when a search is requested while this
     * fragment is already shown.
     */
    public void putSearch(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyWord", keyword);
        Fragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        nextSubPage(Tag.Search.toString(), fragment, R.id.goodsLayout);

        if (fragmentTags.size() > 0) {
            if (!Tag.Search.toString().equals(fragmentTags.getLast())) {
                fragmentTags.add(Tag.Search.toString());
            }
        } else {
            fragmentTags.add(Tag.Search.toString());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Opens an empty search page with no keyword arguments; the result of super is still
            // returned, so the item is not reported as consumed here.
            nextSubPage(Tag.Search.toString(), new SearchFragment(), R.id.goodsLayout);

            if (fragmentTags.size() > 0) {
                if (!Tag.Search.toString().equals(fragmentTags.getLast())) {
                    fragmentTags.add(Tag.Search.toString());
                }
            } else {
                fragmentTags.add(Tag.Search.toString());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * add, not replace, keeps the pager alive under the search page, and using the tag as the
     * back-stack name lets popSubFragmentType pop by that name. commitAllowingStateLoss lets this
     * run after state is saved, but such a transaction is not restored later.
     */
    public void nextSubPage(String nextTag, Fragment fragment, int id) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(id, fragment, nextTag);
        transaction.addToBackStack(nextTag);
        transaction.commitAllowingStateLoss();

        if (nextTag.equals(Tag.Search.toString())) {
            main.setActionbarState(true, getString(R.string.search_all_goods));
        }
    }

    public void popSubFragmentType(String tag) {
        // Pops the entry named tag and everything above it.
        getChildFragmentManager().popBackStackImmediate(tag, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Only stores the values; nothing happens until fetchData runs.
     */
    public void setTabs(String ntfCategory, String ctgID, String keyword) {
        notificationCategory = ntfCategory;
        subCategoryID = ctgID;
        keywords = keyword;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        ((GoodsSubFragment) tabAdapter.getItem(i)).checkTabsFocus();
        onTabDefault();
        TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.text);
        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red_light));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Assumes all four tabs have the custom views set in fetchData; calling it before that throws.
     */
    public void onTabDefault() {
        TextView zero = tabs.getTabAt(0).getCustomView().findViewById(R.id.text);
        TextView one = tabs.getTabAt(1).getCustomView().findViewById(R.id.text);
        TextView two = tabs.getTabAt(2).getCustomView().findViewById(R.id.text);
        TextView three = tabs.getTabAt(3).getCustomView().findViewById(R.id.text);

        zero.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text));
        one.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text));
        two.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text));
        three.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text));
    }
}
