/*
 * Displays an invoice image decoded from a base64 string held on the application object, under a
 * toolbar with a back arrow that closes the screen. The string must already be set before this
 * screen starts, since onCreate reads it once.
 */
package com.zalberex.e7linecloud.view.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;

/**
 * Shows the e-invoice image that ContentWebActivity2 leaves in E7lineApplication.base64String
 * (base64, with or without a "data:image/...;base64," prefix).
 */
public class ContentWebActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar;
    private ImageView invoiceImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_web);
        title_toolbar.setText(getString(R.string.invoice));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        // base64String must be non-null here, because substring and indexOf are called on it
        // directly.
        String base64 = ((E7lineApplication) getApplication()).base64String;
        // indexOf returns -1 when there is no comma, so decoding starts at 0 and takes the whole
        // string; with a data prefix, decoding starts just past its comma.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, and the view is then left
        // without a bitmap.
        invoiceImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
