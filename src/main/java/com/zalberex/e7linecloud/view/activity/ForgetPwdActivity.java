/*
 * First step of password recovery: the user enters a member number, and pressing next asks the
 * presenter for a captcha, but only if the field passes its check and the network is up. The
 * presenter works on a data binding over Password that init creates. On success, the layout's
 * container is replaced with ForgetCaptchaFragment, built from that bound model. A "401" reply
 * clears application state and opens the login screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.presenter.ForgetPresenter;
import com.zalberex.e7linecloud.presenter.impl.ForgetPresenterImpl;
import com.zalberex.e7linecloud.view.fragment.ForgetCaptchaFragment;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;

public class ForgetPwdActivity extends BaseActivity implements View {

    private Toolbar toolbar;
    private TextView title_toolbar;
    private FrameLayout forgetLayout;
    private EditText memberNo;
    private ForgetPresenter presenter;
    private DataBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        // The visible-password variation with no suggestions shows the typed characters and keeps
        // the keyboard from offering suggestions for the member number.
        memberNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        init();
        // The presenter is created after init because it takes the data binding that init builds;
        // created earlier, it would receive null.
        presenter = new ForgetPresenterImpl(dataBinding);
    }


    private void init() {
        title_toolbar.setText(getString(R.string.forget_pwd));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        dataBinding = new DataBinding().setViewModel(this, Password.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.next)
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.next:
                // The captcha request is sent only when both the field check and the network check
                // pass.
                if (AppApplication.CheckEditValue(memberNo) && E7lineApplication.checkNetwork()) {
                    presenter.doCaptcha();
                }
                break;
        }
    }

    @Override
    public void successView(Api api, String data) {
        if ("401".equals(data)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);

        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new ForgetCaptchaFragment();
            // The fragment gets a Password produced by ViewObject.voUnBinding from the bound
            // model, so the captcha step starts from the values entered here.
            fragment = ForgetCaptchaFragment
                    .newInstance((Password) ViewObject.voUnBinding((Password) dataBinding.getModel(), Password.class));
            // replace swaps out whatever fragment the container already held, so repeated
            // successes do not stack fragments.
            transaction.replace(R.id.forgetLayout, fragment);
            transaction.commit();
        }
    }

}
