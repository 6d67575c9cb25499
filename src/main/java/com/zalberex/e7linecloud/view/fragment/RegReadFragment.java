/*
 * Second registration step: shows the policy page whose address comes from the Check's
 * getPolicyArea in a WebView. A progress indicator stays up until a page finishes loading. The
 * Check comes in under "Data" through newInstance and is passed on unchanged to
 * RegUserInfoFragment when next is clicked, replacing this page in registerLayout. successView is
 * empty, so presenter results do not change this page.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.presenter.impl.RegisterPresenterImpl;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.ProgressBar;

public class RegReadFragment extends Fragment implements View {
	private RegisterPresenterImpl presenter;
	private Check vo;
	private Check data;
	private WebView webRead;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Like the other steps, this relies on Views.inflate to fill webRead and on newInstance to
	 * supply the "Data" argument.
	 */
	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 自動利用資源檔，產生對應的元件
		android.view.View currentView = Views.inflate(getActivity(),
				R.layout.fragment_reg_read, this);
		// 取得傳進來的參數
		vo = (Check) getArguments().getSerializable("Data");
		// 定義Presenter
		presenter = new RegisterPresenterImpl(this, null);
		// 顯示讀取符號
		ProgressBar.getInstance().show();
		// 設定顯示
		WebSettings DisplaySetting = webRead.getSettings();
		// Built-in zoom allows pinch zooming, and turning off the display controls hides the
		// on-screen zoom buttons.
		DisplaySetting.setBuiltInZoomControls(true);
		DisplaySetting.setDisplayZoomControls(false);
		// Scrollbars are drawn over the content, outside the padding, and stay visible instead of
		// fading out.
		webRead.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webRead.setScrollbarFadingEnabled(false);
		webRead.getSettings().setJavaScriptEnabled(true);
		webRead.loadUrl(vo.getPolicyArea());
		// This client's onPageFinished is what hides the progress indicator shown above; without
		// it the indicator would stay on screen.
		webRead.setWebViewClient(new WebViewClientImpl());
		return currentView;
	}

	public static RegReadFragment newInstance(Check vo) {
		Bundle args = new Bundle();
		args.putSerializable("Data", vo);
		RegReadFragment fragment = new RegReadFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick(R.id.next)
	public void onClick(android.view.View view) {
		switch (view.getId()) {
		case R.id.next:
			// The same Check object goes to the next step, and the replace is not added to the
			// back stack.
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			new RegUserInfoFragment();
			ft.replace(R.id.registerLayout,
					RegUserInfoFragment.newInstance(vo));
			ft.commit();
			break;
		}
	}

	@Override
	public void successView(Api task, String code) {

	}

	/**
	 * Keeps link navigation inside the WebView: loading the URL here and returning true stops the
	 * system from handing it to another app.
	 */
	private final class WebViewClientImpl extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs on every finished page load, including pages reached through links, and cancels
			// the shared ProgressBar instance.
			ProgressBar.getInstance().cancel();
		}
	}
}
