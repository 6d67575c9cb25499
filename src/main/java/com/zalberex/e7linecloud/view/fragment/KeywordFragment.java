/*
 * Shows search results for one keyword as a tab pager that cannot be swiped. Each result group
 * whose category is M, C or W gets one KeywordSubFragment page, in the order the groups arrive.
 * newInstance puts the keyword and the group list into the arguments, and onCreateView reads them,
 * builds the pages and gives each tab a custom text view. The page-change listener then colours
 * the selected tab's text red and the others in the default tab colour. readFragment lets the host
 * make the welfare_club page run its fetchData again.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.presenter.adapter.TabAdapter;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.widget.viewpage.MViewPagerNotSlide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class KeywordFragment extends LazyFragment implements ViewPager.OnPageChangeListener{
    private String keyWord;
    private MViewPagerNotSlide viewpager;
    private TabLayout tabs;
    /**
     * Result groups shown as pages; onCreateView replaces them with the argument copy or the
     * application-wide copy.
     */
    private ArrayList<SearchGoods> data = new ArrayList<>();
    private TabAdapter tabAdapter;

    @Override
    public void fetchData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports that this fragment contributes options menu items to its host.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = Views.inflate(getActivity(), R.layout.fragment_keyword, this);
        // The list is removed from the arguments once read, so the bundle no longer holds it. A
        // later onCreateView finds null and keeps the list this fragment already holds, falling
        // back to the copy kept on E7lineApplication only when it holds none.
        ArrayList<SearchGoods> argData = (ArrayList<SearchGoods>) getArguments().getSerializable("Data");
        getArguments().remove("Data");
        if(argData != null){
            // The new list is what gets stored here and on E7lineApplication, so later changes to
            // the list passed to newInstance do not reach it.
            data = new ArrayList<>(argData);
            E7lineApplication.searchGoodsArrayList_KeywordFragment = data;
        }else if(data == null || data.isEmpty()){
            data = E7lineApplication.searchGoodsArrayList_KeywordFragment;
        }

        keyWord = getArguments().getString("keyWord");
        tabAdapter = new TabAdapter(getChildFragmentManager());

        // A group with any category other than M, C or W gets no page; each page receives that
        // group's category, categorySum and product list along with the keyword.
        for(SearchGoods searchGoods : data){
            if(searchGoods.getCategory().equals("M"))
                tabAdapter.addFragment(KeywordSubFragment.newInstance(searchGoods.getCategory(),searchGoods.getCategorySum(),keyWord,searchGoods.getProductList()),getString(R.string.limit_buy));
            else if(searchGoods.getCategory().equals("C"))
                tabAdapter.addFragment(KeywordSubFragment.newInstance(searchGoods.getCategory(),searchGoods.getCategorySum(),keyWord,searchGoods.getProductList()),getString(R.string.welfare_club));
            else if(searchGoods.getCategory().equals("W"))
                tabAdapter.addFragment(KeywordSubFragment.newInstance(searchGoods.getCategory(),searchGoods.getCategorySum(),keyWord,searchGoods.getProductList()),getString(R.string.welfare_activity));
        }

        // At most three categories become pages, so with a limit of three every page stays
        // attached and keeps its state while the user moves between tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(tabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // below must be set after this call.
        tabs.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(this);

        // Custom tab views are labelled by tab position rather than taken from the adapter's
        // titles, and tabs 0 to 2 must exist here; the first tab starts red because page 0 is
        // shown first.
        View tabOne = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon,null);
        ((ImageView)tabOne.findViewById(R.id.image)).setVisibility(View.GONE);
        ((TextView)tabOne.findViewById(R.id.text)).setText(getString(R.string.limit_buy));
        ((TextView)tabOne.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(getActivity(),R.color.color_red_light));
        tabs.getTabAt(0).setCustomView(tabOne);

        View tabTwo = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon,null);
        ((TextView)tabTwo.findViewById(R.id.text)).setText(getString(R.string.welfare_club));
        ((ImageView)tabTwo.findViewById(R.id.image)).setVisibility(View.GONE);
        tabs.getTabAt(1).setCustomView(tabTwo);

        View tabThree = LayoutInflater.from(getContext()).inflate(R.layout.tabs_icon,null);
        ((TextView)tabThree.findViewById(R.id.text)).setText(getString(R.string.welfare_activity));
        ((ImageView)tabThree.findViewById(R.id.image)).setVisibility(View.GONE);
        tabs.getTabAt(2).setCustomView(tabThree);

        // If the first group has no products, the second tab is selected instead, and the listener
        // added above recolours the tabs through onPageSelected. Example: groups M with 0 products
        // and C with 5 open on the C page.
        if(data.get(0).getProductList().size() == 0)
            tabs.getTabAt(1).select();
        return rootView;
    }

    public static KeywordFragment newInstance(String keyword, ArrayList<SearchGoods> arrayList){
        Bundle bundle = new Bundle();
        bundle.putString("keyWord",keyword);
        bundle.putSerializable("Data",arrayList);
        KeywordFragment keywordFragment = new KeywordFragment();
        keywordFragment.setArguments(bundle);
        return keywordFragment;
    }

    /**
     * Calls fetchData on each page whose title is the welfare_club string, which makes that page
     * re-check the stored login key. Does nothing before onCreateView has built the adapter.
     */
    public void readFragment(){
        if(tabAdapter != null) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                if (tabAdapter.getPageTitle(i).equals(getString(R.string.welfare_club))) {//福利社
                    if(tabAdapter.getItem(i) != null)
                        ((KeywordSubFragment)tabAdapter.getItem(i)).fetchData();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Resets all three tab labels first, so only the page at index i ends up red.
        onTabDefault();
        ((TextView)tabs.getTabAt(i).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(getActivity(),R.color.color_red_light));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void onTabDefault(){
        ((TextView)tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(getActivity(),android.R.color.tab_indicator_text));
        ((TextView)tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(getActivity(),android.R.color.tab_indicator_text));
        ((TextView)tabs.getTabAt(2).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(getActivity(),android.R.color.tab_indicator_text));
    }
}
