/*
 * Shows a fixed login prompt from fragment_login_temp whose button opens LoginActivity, with no
 * arguments or changing text.
 */
package com.zalberex.e7linecloud.view.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.tools.view.Views;

public class LoginTempFragment extends BaseFragment {

    private Button tologin;

    public LoginTempFragment()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        View view = Views.inflate(getActivity(),R.layout.fragment_login_temp, this);

        return view;

    }

    /**
     * The same handler as the search variant: the tologin button starts LoginActivity with an
     * empty bundle and other ids are ignored.
     */
    @OnClick(R.id.tologin)
    public void onClick(final View v) {

        int id = v.getId();

        switch (id) {

            case R.id.tologin:
                AppApplication.IntentActy(LoginActivity.class, false, new Bundle());

                break;

        }
    }

}
