/*
 * Displays a single centred TextView of size 30 whose text comes from the "title" argument set by
 * newInstance; it loads no other data.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalberex.e7linecloud.view.common.LazyFragment;

public class TextFragment extends LazyFragment {
    public static final String BUNDLE_TITLE = "title";

    /**
     * This default is kept only when the fragment has no arguments; arguments that lack the title
     * key make it null.
     */
    private String mTitle = "DefaultValue";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        TextView tv = new TextView(getActivity());
        tv.setText(mTitle);
        tv.setTextSize(30);
        tv.setPadding(50, 50, 50, 50);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void fetchData() {
    }

    /**
     * Storing the title in the arguments bundle lets getArguments supply it again when the system
     * recreates the fragment.
     */
    public static TextFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        TextFragment fragment = new TextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
