package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.wrapper.annotation.application.OnClick;

/**
 * Payment failed or was left. The order exists but is unpaid: pay again (LINE Pay when the order
 * has its URL, otherwise the card page), or go back to the main screen, which reloads the cart.
 * Extras: "shoopingCarDetail" (ShoopingCarDetail) and "checkOrder" (JSON string).
 */
public class PayfailActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar, payfailOrderNo, payfailAmount;
    private ShoopingCarDetail payDetail;
    private String checkOrderJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfail);
        payDetail = (ShoopingCarDetail) getIntent().getExtras().getSerializable("shoopingCarDetail");
        checkOrderJson = getIntent().getExtras().getString("checkOrder");
        title_toolbar.setText(getString(R.string.pay_fail));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        payfailOrderNo.setText(getString(R.string.order_no) + payDetail.getNewOrderNo());
        payfailAmount.setText(getString(R.string.amount_how).replace("How", payDetail.getTotalFinalPrice()));
    }

    @OnClick({R.id.retryPay, R.id.goHome})
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.retryPay:
                if (!TextUtils.isEmpty(payDetail.getLinepayUrl())) {
                    // The LINE Pay result returns to PayTypeActivity, as on the first try.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payDetail.getLinepayUrl())));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", payDetail);
                    bundle.putString("transactionType", "pay");
                    bundle.putString("checkOrder", checkOrderJson);
                    Intent intent = new Intent(this, ChinaTrustActivity.class);
                    // Replaces the failed card page if it is still below this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.goHome:
                toMain();
                break;
        }
    }

    /**
     * As MergePayActivity.toMain: MainActivity.onNewIntent reloads the cart on "004".
     */
    private void toMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("resultCode", "004");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            toMain();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The screens below (the card page, PayTypeActivity) would show the failed payment
        // again, so back leaves to the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            toMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
