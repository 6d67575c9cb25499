/*
 * Shows the user's order records as a tab pager that cannot be swiped, with one
 * OrderDetailFragment page for each OrderRecordList in the arguments. newInstance stores the list,
 * and onCreateView turns each list's cart type into a tab title before connecting the tabs to the
 * pager.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.presenter.adapter.TabAdapter;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.widget.viewpage.MViewPagerNotSlide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OrderRecordFragment extends Fragment {
    private Toolbar toolbar;
    private TabLayout tabs;
    private MViewPagerNotSlide viewpager;
    private TabAdapter tabAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = Views.inflate(getActivity(), R.layout.fragment_order_record, this);

        tabAdapter = new TabAdapter(getChildFragmentManager());

        // The arguments set by newInstance must be present and must hold the list.
        ArrayList<OrderRecordList> orderArrayList = (ArrayList<OrderRecordList>) getArguments().getSerializable("Data");
        for(OrderRecordList orderRecordList : orderArrayList){
            // Cart type M gets the limit_buy title, C gets welfare_club, and any other type gets
            // home_delivery, so every list gets a page.
            if(orderRecordList.getCartType().equals("M"))
                tabAdapter.addFragment(OrderDetailFragment.newInstance(orderRecordList),getString(R.string.limit_buy));
            else if(orderRecordList.getCartType().equals("C"))
                tabAdapter.addFragment(OrderDetailFragment.newInstance(orderRecordList),getString(R.string.welfare_club));
            else
                tabAdapter.addFragment(OrderDetailFragment.newInstance(orderRecordList),getString(R.string.home_delivery));
        }

        // Keeps up to three pages on each side attached, so order pages keep their loaded rows
        // while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(tabAdapter);
        tabs.setupWithViewPager(viewpager);

        return rootView;
    }

    public static OrderRecordFragment newInstance(ArrayList<OrderRecordList> orderArrayList){
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data", orderArrayList);
        OrderRecordFragment orderRecordFragment = new OrderRecordFragment();
        orderRecordFragment.setArguments(bundle);
        return orderRecordFragment;
    }

}
