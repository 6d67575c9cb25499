/*
 * Shows one discounted store's details and lets the user open its address in Google Maps, dial its
 * phone or go on to use the discount. onCreate fetches the detail by the promotion ID that the
 * list screen passes in. successView hands the response to setData, which parses the JSON into
 * storeDiscount and fills the views. The use-discount button sends storeDiscount on as JSON, so it
 * carries real data only after a response has arrived.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.StoreDiscountDetail;
import com.zalberex.e7linecloud.bean.impl.StoreDiscountDetailImpl;
import com.zalberex.e7linecloud.presenter.SpecialStorePresenter;
import com.zalberex.e7linecloud.presenter.impl.SpecialStorePresenterImpl;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.util.Json;
import com.squareup.picasso.Picasso;

public class SpecialStoreDetailActivity extends BaseActivity implements View{
    private Toolbar toolbar;
    private TextView title_toolbar,storeName,storePhone,storeAddress,instructions,text_content;
    private SpecialStorePresenter presenter;
    private ImageView store_img,icon_phone,icon_map;
    /**
     * Starts as an empty detail object and is replaced on each parsed response.
     */
    private StoreDiscountDetail storeDiscount = new StoreDiscountDetailImpl();
    private Button useDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_store_detail);
        presenter = new SpecialStorePresenterImpl(this);
        init();
        // Requires the starting intent to carry extras that hold a "promotionID" string.
        presenter.getExclusiveEventDetail(getIntent().getExtras().getString("promotionID"));
    }

    private void init() {
        title_toolbar.setText(getString(R.string.authorized_store));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
    }

    private void setData(String data) {
        // Builds a fresh detail object from the response JSON, replacing the previous one.
        storeDiscount = Json.getInstance().stringToVo(data,new StoreDiscountDetailImpl());

        storeName.setText(storeDiscount.getStoreName());

        storePhone.setText(storeDiscount.getPhone());

        storeAddress.setText(storeDiscount.getAddress());

        instructions.setText(storeDiscount.getSmallDesc());

        // BigDesc is HTML and is shown as styled text.
        text_content.setText(Html.fromHtml(storeDiscount.getBigDesc()));
        // The HTML's own links are kept and can be tapped.
        text_content.setMovementMethod(LinkMovementMethod.getInstance());

        // The same local drawable is shown while the image loads and if it fails.
        Picasso.with(this).load(storeDiscount.getIconPath()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(store_img);
    }

    @OnClick({R.id.icon_map,R.id.icon_phone,R.id.useDiscount})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.icon_map:
                // Builds a geo search URI from the address shown on screen and directs it to the
                // Google Maps app.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + storeAddress.getText().toString());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
            case R.id.icon_phone:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Uri uri = Uri.parse("tel:"+ storePhone.getText().toString());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            case R.id.useDiscount:
                Bundle data = new Bundle();
                // The current detail object goes on to DiscountAcativity as a JSON string under
                // "storeData".
                data.putString("storeData",Json.getInstance().voToStringEmpty(storeDiscount));
                E7lineApplication.IntentActy(DiscountAcativity.class,false,data);
                break;
        }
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

    @Override
    public void successView(Api key, String data) {
        // Every successful response is treated as the store detail, whatever its key.
        setData(data);
    }
}
