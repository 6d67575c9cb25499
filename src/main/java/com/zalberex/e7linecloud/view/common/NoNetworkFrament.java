/*
 * Shows the no-network screen from the network layout; its retry button asks the inherited main to
 * reload the current content.
 */
package com.zalberex.e7linecloud.view.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalberex.e7linecloud.R;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.tools.view.Views;

public class NoNetworkFrament extends BaseFragment{
    private Button retry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        View view = Views.inflate(getActivity(),R.layout.network, this);

        return view;
    }


    /**
     * Only the retry id acts; it calls reLoadCurrent on the inherited main, and other ids are
     * ignored.
     */
    @OnClick(R.id.retry)
    public void onClick(final View v) {

        int id = v.getId();

        switch (id) {

            case R.id.retry:
                main.reLoadCurrent();
                break;

        }
    }
}
