/*
 * Displays one image resource under a toolbar with a back arrow; the title and the image both come
 * from intent extras read in onCreate, and the home button closes the screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;

/**
 * Shows one drawable: "Title" is the toolbar title, "Data" the drawable resource id.
 */
public class ContentImageActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar;
    private ImageView contentImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_image);
        // Intent extras must be present; both this read and the image read go through getExtras.
        title_toolbar.setText(getIntent().getExtras().getString("Title"));
        setSupportActionBar(toolbar);
        // The built-in action bar title is blanked so only title_toolbar shows text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        // A missing "Data" extra makes getInt return 0.
        contentImage.setImageResource(getIntent().getExtras().getInt("Data"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish the event still goes to super, so the return value is the superclass's.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
