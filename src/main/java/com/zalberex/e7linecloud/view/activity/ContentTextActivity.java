package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Content;

/**
 * Shows one Content ("Data"): title, subtitle and body. The toolbar shows the "Title" extra, or
 * the content's action title when the caller (the FAQ list) gives none.
 */
public class ContentTextActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView title_toolbar, contentTitle, contentSubTitle, contentBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_text);
        Content content = (Content) getIntent().getExtras().getSerializable("Data");
        String actionTitle = getIntent().getExtras().getString("Title");
        title_toolbar.setText(actionTitle != null ? actionTitle : content.getActionTitle().trim());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        contentTitle.setText(content.getTitle());
        // FAQ entries (no "Title" extra) carry the question id as subtitle, which is not shown.
        if (actionTitle == null || TextUtils.isEmpty(content.getSubTitle())) contentSubTitle.setVisibility(android.view.View.GONE);
        else contentSubTitle.setText(content.getSubTitle());
        // FAQ answers from the server may carry HTML; the local texts are plain with line breaks.
        String body = content.getContent();
        if (body != null && body.contains("<")) {
            contentBody.setText(Html.fromHtml(body));
            contentBody.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentBody.setText(body);
            Linkify.addLinks(contentBody, Linkify.WEB_URLS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
