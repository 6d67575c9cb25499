/*
 * Shows the shared progress-bar layout as a fragment, with no state or click handling.
 */
package com.zalberex.e7linecloud.view.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalberex.e7linecloud.R;
import com.zalberex.wrapper.tools.view.Views;

public class ProgressBarFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        View view = Views.inflate(getActivity(),R.layout.commonexecutor_progressbar, this);

        return view;
    }
}
