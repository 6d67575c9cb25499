/*
 * Builds a voucher screen from a store record passed as JSON: the icon is loaded with a fallback
 * drawable, the store name, title and description fill their text views, and the member name and
 * the current time are added after fixed labels. Both the closeDiscount button and the home arrow
 * end the screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.StoreDiscountDetail;
import com.zalberex.e7linecloud.bean.impl.StoreDiscountDetailImpl;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.util.Json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The voucher the member shows at the store counter. "storeData" is the store promotion as JSON
 * (SpecialStoreDetailActivity).
 */
public class DiscountAcativity extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar, discountStore, discountTitle, discountDesc, discountMember, discountTime;
    private ImageView discountIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        title_toolbar.setText(getString(R.string.use_discount));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        // The JSON is mapped onto a new StoreDiscountDetailImpl and then read only through the
        // StoreDiscountDetail interface.
        StoreDiscountDetail store = Json.getInstance().stringToVo(getIntent().getExtras().getString("storeData"), new StoreDiscountDetailImpl());
        // The same drawable is the placeholder while loading and the replacement on failure, so
        // the slot shows it until the real icon arrives.
        Picasso.with(this).load(store.getIconPath()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(discountIcon);
        discountStore.setText(store.getStoreName());
        discountTitle.setText(store.getTitle());
        discountDesc.setText(store.getSmallDesc());
        // The label and the name are joined by plain concatenation, so a null member name shows as
        // the text null.
        discountMember.setText(getString(R.string.discount_member) + store.getmemberName());
        // The time of showing, so the counter sees the voucher is shown now.
        discountTime.setText(getString(R.string.discount_time)
                + new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date()));
    }

    /**
     * Bound to closeDiscount by the OnClick annotation; the view argument is not used.
     */
    @OnClick(R.id.closeDiscount)
    public void onClick(android.view.View v) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
