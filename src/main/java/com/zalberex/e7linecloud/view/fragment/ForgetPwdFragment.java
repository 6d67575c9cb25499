/*
 * Final step of a password reset. It reads the Password object from the "Data" argument, shows its
 * member number, checks the two new-password fields and sends them with
 * ForgetPresenter.doResetPwd. successView clears app state and opens LoginActivity on a "401"
 * error, and otherwise closes the hosting activity whatever Api value arrives.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.presenter.ForgetPresenter;
import com.zalberex.e7linecloud.presenter.impl.ForgetPresenterImpl;
import com.zalberex.e7linecloud.view.activity.ForgetPwdActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.tools.view.Views;

public class ForgetPwdFragment extends Fragment implements View {
    private TextView memberNo;
    private EditText newPassWord;
    private EditText againNewPassWord;

    private ForgetPresenter presenter;
    /**
     * Comes from the arguments and already holds the data set in the captcha step; the new
     * passwords are added to it before sending.
     */
    private Password vo;

    private DataBinding dataBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = Views.inflate(getActivity(), R.layout.fragment_forget_pwd, this);

        ((ForgetPwdActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.reset_pwd));

        dataBinding = new DataBinding().setViewModel(this, Password.class);
        // getArguments() is null unless newInstance set it, and vo must hold a member number
        // before it is shown.
        vo = (Password) getArguments().getSerializable("Data");
        memberNo.setText(vo.getMemberNo());

        presenter = new ForgetPresenterImpl(dataBinding);

        return root;
    }

    public static ForgetPwdFragment newInstance(Password vo) {
        Bundle args = new Bundle();
        args.putSerializable("Data", vo);

        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ok)
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.ok) {
            if (AppApplication.CheckEditValue(newPassWord, againNewPassWord)) {
                vo.setNewPassWord(newPassWord.getText().toString());
                vo.setChkPassWord(againNewPassWord.getText().toString());

                // Inclusive range 6 to 12: a 5-character password is rejected, 6 and 12 pass, 13
                // is rejected. getText().toString() is never null, so length() is always safe
                // here.
                if (vo.getNewPassWord().length() < 6 || vo.getNewPassWord().length() > 12) {
                    AppApplication.CusVetifyErrEdit(newPassWord, Res.getString(R.string.pwd_length));
                } else if (!vo.getNewPassWord().equals(vo.getChkPassWord())) {
                    AppApplication.CusVetifyErrEdit(againNewPassWord, Res.getString(R.string.again_check_new));
                } else if (E7lineApplication.checkNetwork()) {
                    presenter.doResetPwd(vo);
                }
            }
        }
    }

    @Override
    public void successView(Api api, String error) {
        if ("401".equals(error)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else {
            // Any non-401 result ends the whole flow by closing the host activity, not just this
            // fragment.
            getActivity().finish();
        }
    }
}
