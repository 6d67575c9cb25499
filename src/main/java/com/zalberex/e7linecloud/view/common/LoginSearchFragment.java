/*
 * Shows a login prompt whose text names a category, with a button that opens LoginActivity.
 * newInstance stores the category under "categorySum"; onCreateView reads it back and substitutes
 * it into the how_login string. The fragment must be created through newInstance, because
 * onCreateView reads its arguments without a null check.
 */
package com.zalberex.e7linecloud.view.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.tools.view.Views;

public class LoginSearchFragment extends BaseFragment {

    private TextView txtHow;
    private TextView txtLogin;
    private Button tologin;
    private String categorySum;

    public LoginSearchFragment()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle){
        View view = Views.inflate(getActivity(), R.layout.fragment_login_search, this);
        // Null if no category was passed; replace would then throw NullPointerException on the
        // next line.
        categorySum = getArguments().getString("categorySum");

        // String.replace swaps every "how" in the resource text for the category, e.g. "Tickets"
        // replaces each occurrence.
        txtHow.setText(getString(R.string.how_login).replace("how", categorySum));

        return view;
    }

    /**
     * The only shown way to supply the "categorySum" argument that onCreateView needs.
     */
    public static LoginSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("categorySum", category);
        LoginSearchFragment fragment = new LoginSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens LoginActivity with an empty bundle; other ids fall through the switch and do nothing.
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
