/*
 * Runs a bank payment page in a WebView. It posts the serialized cart to a debug or release URL
 * and reads results back through two JavaScript bridges. After each page load, getOrderNo and
 * getValue are called in the page. Their results are accepted only while the page shares scheme
 * and host with the start URL. For "pay" transactions, a "true" result opens FinishOrderActivity
 * and anything else opens PayfailActivity after 2.5 seconds. Other transactions finish with result
 * code 4.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.util.Json;

import java.util.Timer;
import java.util.TimerTask;

public class ChinaTrustActivity extends BaseActivity {
	private Toolbar toolbar;
	private TextView title;
	private WebView webView;
	private String checkOrder, transactionType;
	private ShoopingCarDetail shoopingCarDetail;
	private ChinaTrustActivity me;
	private String payUrl;
	/**
	 * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread, hence
	 * volatile.
	 */
	private volatile Uri pageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_china_trust);
		init();

		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true); //設定可支援片script
		webView.addJavascriptInterface(new JsCallBack(), "ExtObj"); //web端透過ExtObj取值
		webView.addJavascriptInterface(new JsOrderCallBack(), "ExtOrder"); //web端透過ExtOrder取值
		String cartJson = Json.getInstance().voToStringEmpty(shoopingCarDetail); //json資料
		/*read devop = read true                   read devop = false*/
		payUrl = Res.getString(Res.getBoolean(R.bool.debug) ? R.string.chinatrust_e7lin_debug : R.string.chinatrust_e7lin);
		// The cart JSON is sent as the POST body of the first request, not as a query string.
		webView.postUrl(payUrl, cartJson.getBytes());
		webView.setWebViewClient(new WebViewClientImpl());
	}

	/**
	 * The path is ignored and the scheme and host are compared case-insensitively, so any page on
	 * the start URL's host passes. A null page or URL gives false.
	 */
	private boolean isPaymentPage() {
		Uri page = pageUri;
		if (page == null || payUrl == null) {
			return false;
		}
		Uri start = Uri.parse(payUrl);
		return start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
				&& start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost());
	}

	private void init(){
		me = this;
		title.setText(getString(R.string.china_trust));
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");

		// The activity needs extras with Data, transactionType and checkOrder; with no extras,
		// getExtras returns null and this line throws.
		shoopingCarDetail = (ShoopingCarDetail) getIntent().getExtras().getSerializable("Data");
		transactionType = getIntent().getExtras().getString("transactionType");
		checkOrder = getIntent().getExtras().getString("checkOrder");
	}

	private final class WebViewClientImpl extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads inside this WebView instead of an external browser.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageUri = url == null ? null : Uri.parse(url);
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// This runs after every page load, so both callbacks may fire many times; the
			// isPaymentPage checks drop results from other hosts.
			view.loadUrl("javascript:window.ExtOrder.responseResult(getOrderNo())");
			view.loadUrl("javascript:window.ExtObj.responseResult(getValue())"); //read js function name
		}
	}
	private class JsOrderCallBack {
		@JavascriptInterface
		public void responseResult(final String result) {
			if(!isPaymentPage()){
				return;
			}
			if(!TextUtils.isEmpty(result)){
				// Every order in the cart gets the same order number. An empty result leaves the
				// existing numbers.
				for (Order order : shoopingCarDetail.getOrderList()){
					order.setOrderNo(result);
				}
			}
		}
	}
	private class JsCallBack {
		@JavascriptInterface
		public void responseResult(final String result) {
			if(!isPaymentPage()){
				return;
			}
			// The handler is static and replaced on every callback. Message 1 opens
			// FinishOrderActivity with CLEAR_TOP and SINGLE_TOP, and message 2 opens
			// PayfailActivity with checkOrder and the cart.
			handler = new Handler() {public void handleMessage(Message msg) {
					switch (msg.what) {
						case 1:
							Bundle bundle = new Bundle();
							bundle.putSerializable("Data", shoopingCarDetail);
							Intent intent = new Intent(me, FinishOrderActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtras(bundle);
							startActivity(intent);
							break;
						case 2:
							bundle = new Bundle();
							bundle.putString("checkOrder", checkOrder);
							bundle.putSerializable("shoopingCarDetail", shoopingCarDetail);
							E7lineApplication.IntentActy(PayfailActivity.class, false, bundle);
							break;
					}
				}
			};
			final Timer timer = new Timer();
			// For "pay", "true" sends message 1 after 1 ms and anything else sends message 2 after
			// 2500 ms; each task cancels its own timer after sending.
			if("pay".equals(transactionType)){
				Bundle bundle = new Bundle();
				if(result.equals("true")) {
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(1);
							timer.cancel();
						}
					}, 1);
				}
				else{
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(2);
							timer.cancel();
						}
					}, 2500);
				}
			}
			else{
				// Not "pay": a non-"true" result blocks the bridge thread for 2.5 seconds before
				// returning result code 4 and finishing.
				timer.cancel();
				if(!result.equals("true")){
					try {
						Thread.sleep(2500);
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
				ChinaTrustActivity.this.setResult(4);
				ChinaTrustActivity.this.finish();
			}
		}
	}
	private static Handler handler;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation. Confirming during "pay" opens PayfailActivity; otherwise it
		// returns result code 4 and finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			E7lineApplication.WarningSureCancel(getString(R.string.leave_pay), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if("pay".equals(transactionType)){
						Bundle bundle = new Bundle();
						bundle.putString("checkOrder", checkOrder);
						bundle.putSerializable("shoopingCarDetail", shoopingCarDetail);
						E7lineApplication.IntentActy(PayfailActivity.class, false, bundle);
					}
					else{
						ChinaTrustActivity.this.setResult(4);
						ChinaTrustActivity.this.finish();
					}
				}
			}, null);
		}
		// Every key, back included, reports false and super is not called.
		return false;
	}
}
