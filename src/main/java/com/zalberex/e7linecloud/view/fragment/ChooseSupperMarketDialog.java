/*
 * Full-screen dialog whose WebView loads the convenience-store picker page, built from the debug
 * or release base string plus "appCvsSelect". The market type comes in through newInstance's
 * arguments. When a page on the configured scheme, host and port finishes loading, app data is
 * pushed in by calling the page's getAppData function. The page sends the chosen store back
 * through the "app" JavaScript bridge, and the bridge parses it and hands it with the market type
 * to the delegate. The back button only notifies the delegate, and this class never dismisses
 * itself.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.tools.SupperMarketType;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.util.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 選擇超商門市
 */
public class ChooseSupperMarketDialog extends DialogFragment {

    /**
     * Argument key under which newInstance stores the market type and onCreate reads it back.
     */
    public static final String SUPPER_MARKET_TYPE = "SupperMarketType";

    //view
    private ImageView backButton = null;
    private WebView webView = null;

    //member
    private SupperMarketType currentMaretType = null;

    //delegate
    private ChooseSupperMarketStoreDelegate delegate = null;

    /**
     * 代理
     */
    public interface ChooseSupperMarketStoreDelegate{

        /**
         * store is null when the page sent text that could not be parsed as JSON.
         */
        void outputStore(SupperMarketType maretType, JSONObject store);
        void onPressCancel();
    }

    /**
     * 建立新的Instance
     * @return
     */
    public static ChooseSupperMarketDialog newInstance(SupperMarketType maretType){

        //new
        ChooseSupperMarketDialog dialogFragment = new ChooseSupperMarketDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SUPPER_MARKET_TYPE, maretType);
        // Passing the type through arguments lets the framework restore it when the fragment is
        // recreated, which a constructor field would not survive.
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads back the market type written by newInstance. It is sent to the page as storeType
        // and returned with every chosen store.
        super.onCreate(savedInstanceState);

        //設定
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog);

        //取得參數
        currentMaretType = (SupperMarketType) getArguments().getSerializable(SUPPER_MARKET_TYPE);
    }

    /**
     * With no delegate set, store results and cancel presses are silently dropped.
     */
    public void setDelegate(ChooseSupperMarketStoreDelegate delegate){

        //setDelegate
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //繫結view
        View view = inflater.inflate(R.layout.fragment_choose_supper_market_dialog, container, false);

        //繫結
        backButton = (ImageView) view.findViewById(R.id.SupperMarketBackButton);
        webView = (WebView) view.findViewById(R.id.SupperMarketWebView);

        return view;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Page script reaches sendCvsDataToApp as app.sendCvsDataToApp(...). Only methods
        // annotated with JavascriptInterface are exposed.
        webView.addJavascriptInterface(new ReceiveWebData(), "app");

        //設定
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // JavaScript must be on both for the injected getAppData call and for the page to call the
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false leaves alert, confirm and prompt dialogs to the WebView's
                // default handling.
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

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Pages from any other origin finish loading without receiving the app data.
                if (!isSupperMarketPage(url)) return;

                // 將 app 資料傳給網頁
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("serverKey", Preferences.getInfo("serverKey"));
                    jsonObject.put("packageName", "com.zalberex.e7linecloud");
                    jsonObject.put("system", "android");
                    jsonObject.put("storeType", currentMaretType.getRawValue());
                } catch (JSONException e) {}

                // The JSON text is pasted directly as a JavaScript object literal argument to the
                // page's getAppData.
                view.loadUrl("javascript:" + "getAppData(" + jsonObject.toString() + ")");
            }
        });

        //註冊事件
        backButton.setOnClickListener(onClickListener);

        //透過url取得訊息
        String url = "";

        // The same debug flag picks the base in isSupperMarketPage, so the loaded page and the
        // origin check always agree.
        if(Res.getBoolean(R.bool.debug)) {
            url = Res.getString(R.string.e7Line_supper_market_debug) + "appCvsSelect";
        } else {
            url = Res.getString(R.string.e7Line_supper_market) + "appCvsSelect";
        }

        webView.loadUrl(url);
    }

    /**
     * Matches scheme and host case-insensitively and the port exactly, ignoring path and query. A
     * base with no port gives -1, so a page URL that states its port explicitly, say 443, does not
     * match.
     */
    private boolean isSupperMarketPage(String url) {
        if (url == null) return false;
        String base = Res.getBoolean(R.bool.debug)
                ? Res.getString(R.string.e7Line_supper_market_debug)
                : Res.getString(R.string.e7Line_supper_market);
        Uri expected = Uri.parse(base);
        Uri page = Uri.parse(url);
        return expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(page.getScheme())
                && expected.getHost() != null && expected.getHost().equalsIgnoreCase(page.getHost())
                && expected.getPort() == page.getPort();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Centers the dialog, stretches it to the full window, and applies a rounded white
        // background and the dialog animation.
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_white_fill));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Destroys the WebView when the fragment leaves its activity. The field is null only if
        // the view was never created.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
    }

    // ---------------- SET LISTENER -------------------------------------------------------------------

    /**
     * ReceiveWebData
     */
    private class ReceiveWebData{

        /**
         * Called by page script. If parsing fails, the delegate still receives a call, with a null
         * store.
         */
        @JavascriptInterface
        public void sendCvsDataToApp(String string) {

            DebugLog.d("sendCvsDataToApp", string);

            //new
            JSONObject storeVO = null;

            try {
                storeVO = new JSONObject(string);
            } catch (JSONException e) {

                if(DebugLog.isOpenLog) e.printStackTrace();
            }

            if(delegate != null) delegate.outputStore(currentMaretType, storeVO);
        }
    }

    /**
     * 按下返回
     */
    private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(android.view.View v) {

            // Only notifies the delegate, and closing the dialog is left to it.
            if(delegate != null) delegate.onPressCancel();
        }
    };
}
