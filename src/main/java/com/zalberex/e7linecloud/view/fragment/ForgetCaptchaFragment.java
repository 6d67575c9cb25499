/*
 * Runs the verification-code step of a password reset. A Password object arrives in the "Data"
 * argument, and the typed code is stored on it and sent with ForgetPresenter.doVerification; a
 * second button calls doCaptcha. Results come back through successView: "401" clears app state and
 * opens LoginActivity, CheckVerificationCode swaps in ForgetPwdFragment with the same Password,
 * and ForgetPassword shows a toast.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.tools.view.Views;

public class ForgetCaptchaFragment extends Fragment implements View {
    private ForgetPresenter presenter;
    /**
     * Request object carried through the flow; it receives the typed code here and is then handed
     * unchanged to ForgetPwdFragment.
     */
    private Password vo;
    private EditText verificationCode;

    private DataBinding dataBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = Views.inflate(getActivity(), R.layout.fragment_forget_captcha, this);

        dataBinding = new DataBinding().setViewModel(this, Password.class);
        // getArguments() is null unless newInstance set it, so a fragment created any other way
        // fails here.
        ViewObject.voBinding((Password) getArguments().getSerializable("Data"), (Password) dataBinding.getModel());

        vo = (Password) getArguments().getSerializable("Data");

        // Built from the dataBinding set up above, so it must come after setViewModel.
        presenter = new ForgetPresenterImpl(dataBinding);

        ((ForgetPwdActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.input_captcha));

        return root;
    }

    /**
     * The only shown way to create this fragment with the "Data" argument that onCreateView needs.
     */
    public static ForgetCaptchaFragment newInstance(Password vo) {
        Bundle args = new Bundle();
        args.putSerializable("Data", vo);

        ForgetCaptchaFragment fragment = new ForgetCaptchaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.next, R.id.againCaptcha})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.next://下一步
                // Nothing is sent unless CheckEditValue accepts the field; the code is written to
                // vo before the network check, so it stays stored even when offline.
                if (AppApplication.CheckEditValue(verificationCode)) {
                    vo.setVerificationCode(verificationCode.getText().toString());

                    if (E7lineApplication.checkNetwork()) {
                        presenter.doVerification(vo);
                    }
                }
                break;
            case R.id.againCaptcha://重新获取验证码
                if (E7lineApplication.checkNetwork()) {
                    presenter.doCaptcha();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void successView(Api api, String error) {
        // The "401" check comes before the Api switch, so that result always goes to login
        // whichever call produced it.
        if ("401".equals(error)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else {
            switch (api) {
                case CheckVerificationCode:
                    E7lineApplication.actyHidekeyboard(getActivity());

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    new ForgetPwdFragment();
                    // replace, not add, so the captcha page leaves R.id.forgetLayout; the new
                    // fragment gets vo, which now holds the verification code.
                    transaction.replace(R.id.forgetLayout, ForgetPwdFragment.newInstance(vo));
                    transaction.commit();
                    break;
                case ForgetPassword:
                    Toast.makeText(getContext(), getString(R.string.again_captcha_msg), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
