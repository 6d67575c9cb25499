/*
 * Changes a member's password. The three EditTexts are bound to a Password model through
 * DataBinding, the ok button checks the input before presenter.doPasswordUpdate sends it, and
 * successView handles the reply. A "401" reply clears user data and opens LoginActivity, while a
 * successful update shows a dialog that closes the screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Password;
import com.zalberex.e7linecloud.presenter.PasswordPresenter;
import com.zalberex.e7linecloud.presenter.impl.PasswordPresenterImpl;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.util.AlertWindow;

public class ModifyPwdActivity extends BaseActivity implements View {

    private PasswordPresenter presenter;
    private TextView title_toolbar;
    private Toolbar toolbar;
    private TextView memberNo;
    private EditText oddPassWord, newPassWord, chkPassWord;
    private DataBinding dataBinding;
    private String userAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Read before init, which copies it into the bound model when present.
        userAccount = getIntent().getExtras().getString("memberNo");
        init();
        // The presenter gets a DataBinding of its own, built separately from the one init keeps
        // for checking input.
        presenter = new PasswordPresenterImpl(new DataBinding().setViewModel(this, Password.class));
    }

    private void init() {
        title_toolbar.setText(getString(R.string.modify_reset_pwd));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        dataBinding = new DataBinding().setViewModel(this, Password.class);
        if(userAccount != null)((Password)dataBinding.getModel()).setMemberNo(userAccount);
    }

    @Override
    public void successView(Api api, String result) {
        switch (api) {
            // ClientError falls through to the PasswordUpdate case: a "401" from either sends the
            // user to login, while the success dialog shows only for PasswordUpdate, so any other
            // client error shows nothing here.
            case ClientError:
            case PasswordUpdate:
                if ("401".equals(result)){//無權限
                    E7lineApplication.cleanAll();//清除用戶資料
                    AppApplication.IntentActy(LoginActivity.class, false,null);
                }else if (api == Api.PasswordUpdate){
                    AlertWindow.Warning(getString(R.string.success_write), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the soft keyboard first, then closes.
                E7lineApplication.actyHidekeyboard(ModifyPwdActivity.this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ok})
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Checks in order: all three fields filled, new password 6 to 12 characters
                // inclusive, confirmation equal to it, then a network connection; the first
                // failure marks its field. E.g. a 5-character new password gets the pwd_length
                // error on newPassWord, while a 12-character one passes.
                if (AppApplication.CheckEditValue(oddPassWord,newPassWord,chkPassWord)) {//判斷非空資料
                    Password password = ((Password) dataBinding.getModel());
                    if(password.getNewPassWord().length() >= 6 && password.getNewPassWord().length() <= 12){
                        if(password.getNewPassWord().equals(password.getChkPassWord())){
                            if(E7lineApplication.checkNetwork()){
                                presenter.doPasswordUpdate();
                            }
                        }else{
                            AppApplication.CusVetifyErrEdit(chkPassWord, Res.getString(R.string.again_check_new));
                        }
                    }else{
                        AppApplication.CusVetifyErrEdit(newPassWord, Res.getString(R.string.pwd_length));
                    }
                }
                break;
            default:break;
        }
    }




}
