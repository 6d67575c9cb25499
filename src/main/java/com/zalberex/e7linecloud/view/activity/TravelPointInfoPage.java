/*
 * Shows a fixed info page under a toolbar. onCreate sets the layout first, then fills the title
 * and installs the toolbar as the action bar.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;

/**
 * Plain page explaining travel points (TravelGuildPage's points shortcut).
 */
public class TravelPointInfoPage extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_point_info);
        title_toolbar.setText(getString(R.string.travel_point_info));
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked so only title_toolbar's text shows; the up flags
        // make a press on the navigation icon arrive as android.R.id.home.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A home press closes the page; the super call still runs for every item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
