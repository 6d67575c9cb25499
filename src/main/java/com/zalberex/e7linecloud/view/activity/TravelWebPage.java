/*
 * Shows an order page in a WebView and sends its first load as a multipart POST. onCreate reads
 * the URL, agency, code, order number and title from the intent. init sets up the WebView and
 * loads the URL, and MyWebViewClient catches that exact URL to POST the agency, code and order
 * number, returning the reply as HTML. Back presses and the toolbar's home button step back
 * through the WebView's history before closing the page, and onDestroy detaches and tears down the
 * WebView.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.tools.MultipartUtility;

import java.io.IOException;
import java.net.HttpURLConnection;

public class TravelWebPage extends BaseActivity {

    private Toolbar toolbar;
    private WebView travelWeb;
    private TextView title;
    String mURL = "", mAgency = "", mCode = "", mOrderNo = "", mPageTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_web_page);
        mURL = getIntent().getStringExtra("URL");
        mAgency = getIntent().getStringExtra("Agency");
        mCode = getIntent().getStringExtra("Code");
        mOrderNo = getIntent().getStringExtra("OrderNo");
        mPageTitle = getIntent().getStringExtra("PageTitle");
        // getStringExtra returns null for a missing key. Only the code and the order number are
        // reset to "" so that their form fields have a value.
        if (mCode == null) mCode = "";
        if (mOrderNo == null) mOrderNo = "";
        init();
    }

    private void init(){
        title.setText(mPageTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        settingWebView(travelWeb);
        travelWeb.loadUrl(mURL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, so it steps back through the page history before
            // closing.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void settingWebView(WebView webView) {
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);          //支援縮放
        webSettings.setBuiltInZoomControls(true);   //支援放大縮小
        webSettings.setJavaScriptEnabled(true);     //支援JS
        webSettings.setDomStorageEnabled(true);     //HTML5 DOM Cache
        // Returning false from each callback leaves JavaScript alert, confirm and prompt dialogs
        // to the WebView's default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (travelWeb != null) {
            // The WebView is removed from its parent before it is destroyed, so the layout no
            // longer holds a view that is being torn down.
            ViewParent viewParent = travelWeb.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(travelWeb);
            }
            // JavaScript is turned off and the history and child views are cleared before destroy
            // releases the WebView.
            travelWeb.getSettings().setJavaScriptEnabled(false);
            travelWeb.clearHistory();
            travelWeb.clearView();
            travelWeb.removeAllViews();
            travelWeb.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the pages loaded in the WebView, and leaves the activity only when
        // there is no earlier page.
        if(travelWeb.canGoBack()){
            travelWeb.goBack();
        }else{
            super.onBackPressed();
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The start page is loaded via a multipart POST carrying the order data
            if (mURL.contentEquals(url)) {
                // WebView calls this off the UI thread, so the blocking POST does not stall the
                // UI. Only a request whose URL equals mURL character for character is replaced,
                // and every other resource loads normally.
                try {
                    MultipartUtility multipart = new MultipartUtility(url, "UTF-8");
                    multipart.addFormField("agency",mAgency);
                    multipart.addFormField("link",mCode);
                    multipart.addFormField("orderNo",mOrderNo);

                    // finish returns the connection. Its input stream becomes the page body, which
                    // is served as text/html in UTF-8 whatever the server's headers say.
                    HttpURLConnection connection = multipart.finish();
                    return new WebResourceResponse("text/html", "utf-8", connection.getInputStream());
                } catch (IOException e) {
                    // After an IOException the code falls through to the default handling, so the
                    // WebView loads the URL itself without the form fields.
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }
}
