/*
 * Shows a checkout summary for the ShoopingCarDetail passed as "Data" and lets the user pay the
 * listed orders together or alone. Either choice sends that same object to the presenter's
 * confirmOrder; successView then opens ChinaTrustActivity with it, and the result code that screen
 * returns goes straight back to this activity's caller before it finishes. Leaving asks for
 * confirmation, and when transactionType is "pay" it returns to MainActivity with resultCode "004"
 * instead of just finishing. A "401" reply clears user data and opens LoginActivity.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.presenter.adapter.MergeAdapter;
import com.zalberex.e7linecloud.presenter.impl.CheckOrderPresenterImpl;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.util.AlertWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class MergePayActivity extends BaseActivity implements View {

    private LinearLayout mergeLayout;
    private LinearLayout singleLayout;
    private CheckOrderPresenter presenter;
    private Toolbar toolbar;
    private TextView title_toolbar;
    private ShoopingCarDetail vo;
    private TextView txtThere,txtOrder,totalFinalPrice,singleFinalPrice,consolidatedPrice;
    private ListView listMerge;
    private MergeAdapter adapter;
    /**
     * Read from the launch extras in init; "pay" decides whether leaving goes to MainActivity or
     * only closes this screen.
     */
    private String transactionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_pay);
        // The extras must hold a "Data" ShoopingCarDetail; its cart type picks the label that
        // replaces "How" in how_there: limit_buy for "M", welfare_club for "C", home_delivery for
        // anything else.
        vo = (ShoopingCarDetail) getIntent().getExtras().getSerializable("Data");
        if (vo.getCartType().equals("M")){
            txtThere.setText(getString(R.string.how_there).replace("How",getString(R.string.limit_buy)));
        }else if (vo.getCartType().equals("C")){
            txtThere.setText(getString(R.string.how_there).replace("How",getString(R.string.welfare_club)));
        }else{
            txtThere.setText(getString(R.string.how_there).replace("How",getString(R.string.home_delivery)));
        }
        // Shows the number of orders in the checkout list; the two amounts below are put into
        // amount_how by the same "How" replacement.
        txtOrder.setText(vo.getCheckoutOrderList().size() + "");
        totalFinalPrice.setText(vo.getTotalFinalPrice());
        singleFinalPrice.setText(getString(R.string.amount_how).replace("How",vo.getTotalFinalPrice()));
        consolidatedPrice.setText(getString(R.string.amount_how).replace("How",vo.getConsolidatedPrice()));
        adapter = new MergeAdapter(vo.getCheckoutOrderList(),MergePayActivity.this);
        listMerge.setDividerHeight(0);
        listMerge.setAdapter(adapter);
        presenter = new CheckOrderPresenterImpl(this);
        init();
    }

    private void init() {
        title_toolbar.setText(getString(R.string.merge_pay));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        transactionType = getIntent().getExtras().getString("transactionType");
    }

    @OnClick({R.id.mergeLayout, R.id.singleLayout})
    public void onClick(android.view.View v){
        switch (v.getId())
        {
            // Both options set isFromShoppingCart to false; single payment also empties
            // checkoutOrderList on vo itself, and since the same vo is later forwarded to
            // ChinaTrustActivity, the emptied list goes with it.
            case R.id.mergeLayout://合併付款
                vo.setIsFromShoppingCart(false);
                presenter.confirmOrder(vo);
                break;
            case R.id.singleLayout://單獨付款
                vo.getCheckoutOrderList().clear();
                vo.setIsFromShoppingCart(false);
                presenter.confirmOrder(vo);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // super is not called; the payment screen's resultCode is set as this activity's own
        // result and the screen closes, so the caller receives that code.
        setResult(resultCode);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving needs confirmation; with transactionType "pay" the user goes back to
                // MainActivity, otherwise this screen just closes.
                E7lineApplication.WarningSureCancel(getString(R.string.leave_pay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if("pay".equals(transactionType)){
                                    toMain();
                                } else
                                    finish();
                            }
                        }, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK ) && event.getRepeatCount() == 0) {
            // Same confirmation as the up button, shown only on the first back press, not on key
            // repeats.
            E7lineApplication.WarningSureCancel(getString(R.string.leave_pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if("pay".equals(transactionType)){
                                toMain();
                            } else
                                finish();
                        }
                    }, null);
        }
        return false;
    }


    @Override
    public void successView(Api api, String result) {
        // A "401" result means no permission: user data is cleared and the login screen opened,
        // whatever the api.
        if("401".equals(result)){//無權限
            E7lineApplication.cleanAll();//清除用戶資料
            AppApplication.IntentActy(LoginActivity.class, false, null);
            return;
        }
        // A client error shows the server's "Message" and returns to MainActivity once dismissed.
        if (Api.ClientError.equals(api)) {//異常狀態處理，錯誤訊息提示
            try {
                // If the body cannot be parsed or has no "Message", the dialog shows only the
                // status code. Either dialog goes back to MainActivity.
                AlertWindow.Warning(new JSONObject(result).getString("Message"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toMain();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                AlertWindow.Warning("(400)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toMain();
                    }
                });
            }
            return;
        }
        // Order created: the same vo and transactionType go on to ChinaTrustActivity, whose result
        // comes back through onActivityResult.
        if (Api.ConfirmOrder.equals(api)) {//確認結帳（生成訂單）
            Bundle bundle = new Bundle();
            bundle.putSerializable("Data",vo);
            bundle.putString("transactionType",transactionType);
            AppApplication.IntentActy(ChinaTrustActivity.class, false, bundle);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses the MainActivity already in the task and removes the
     * activities above it, so the "004" extra reaches its onNewIntent, which reloads the cart and
     * goods data.
     */
    private void toMain() {
        //回首頁
        Bundle bundle = new Bundle();
        bundle.putString("resultCode", "004");
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }




}
