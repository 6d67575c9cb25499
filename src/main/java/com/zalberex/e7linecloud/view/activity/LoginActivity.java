/*
 * onCreate lays out the form, init sets up the toolbar and binds the layout to a User model, and
 * only then is the presenter built with that binding. Tapping login hides the keyboard and hands
 * off to the presenter once the fields pass CheckEditValue and the network is up; register and
 * forgetPwd open their own screens. The presenter reports back through successView, which closes
 * the screen only for a Login answer.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.User;
import com.zalberex.e7linecloud.presenter.LoginPresenter;
import com.zalberex.e7linecloud.presenter.impl.LoginPresenterImpl;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;

/**
 * Member log-in. The form is bound to User, so memberNo and userPassword are read by the
 * presenter from the model. Success returns result 1, on which MainActivity reloads every tab.
 */
public class LoginActivity extends BaseActivity implements View {

    private Toolbar toolbar;
    private TextView title_toolbar;
    private EditText memberNo, userPassword;
    private DataBinding dataBinding;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Visible-password input without suggestions keeps the member number on screen while the
        // keyboard offers no corrections or learned words.
        memberNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        init();
        // Created after init, so the binding it receives already exists.
        presenter = new LoginPresenterImpl(dataBinding);
    }

    private void init() {
        title_toolbar.setText(getString(R.string.login));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        dataBinding = new DataBinding().setViewModel(this, User.class);
    }

    @OnClick({R.id.login, R.id.register, R.id.forgetPwd})
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.login:
                // When isFastDoubleClick is true, handling ends here before any check or request.
                if (Utils.isFastDoubleClick()) return;
                E7lineApplication.actyHidekeyboard(this);
                // A refused log-in is shown by the model with the server's message.
                if (AppApplication.CheckEditValue(memberNo, userPassword) && E7lineApplication.checkNetwork()) {
                    // && stops at the first false, so the network is checked only after the fields
                    // pass CheckEditValue, and doLogin runs only when both return true.
                    presenter.doLogin();
                }
                break;
            case R.id.register:
                AppApplication.IntentActy(RegisterActivity.class, false, null);
                break;
            case R.id.forgetPwd:
                AppApplication.IntentActy(ForgetPwdActivity.class, false, null);
                break;
        }
    }

    @Override
    public void successView(Api api, String result) {
        // Answers for any other API are ignored and leave the screen open.
        if (Api.Login.equals(api)) {
            setResult(1);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before finishing, as the login tap does.
            E7lineApplication.actyHidekeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
