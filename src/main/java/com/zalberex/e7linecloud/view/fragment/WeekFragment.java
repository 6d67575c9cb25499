/*
 * Shows a home screen with two auto-playing banners and eight shortcut buttons, loading its
 * content through presenters and reacting to their callbacks. fetchData shows a progress page or a
 * no-network page and passes the data and activityLists fields to getWeekList_Home. Once Api.Home
 * succeeds, successView reads those lists back to build both banners. Taps on the weekly banner
 * record title and productID, which the Api.GetProductDetail callback forwards to the goods detail
 * screen. Several actions need network access and a non-empty stored "serverKey", and otherwise
 * lead to the login screen.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ActivityList;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.WeekList;
import com.zalberex.e7linecloud.bean.impl.TravelWebDataImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.WeekPresenter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.presenter.impl.WeekPresenterImpl;
import com.zalberex.e7linecloud.tools.BannerImageLoader;
import com.zalberex.e7linecloud.view.activity.GoodsDetailActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.SpecialStoreActivity;
import com.zalberex.e7linecloud.view.activity.TravelGuildPage;
import com.zalberex.e7linecloud.view.common.CustomButtonView;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.e7linecloud.view.common.NoNetworkFrament;
import com.zalberex.e7linecloud.view.common.ProgressBarFragment;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.Preferences;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class WeekFragment extends LazyFragment implements View {

    private static final String TAG = "WeekFragment";

    private SwipeRefreshLayout swipe;
    private WeekPresenter presenter;
    private UserAccountPresenter userAccountPresenter;
    private Banner showBanner;
    private Banner showWeekBanner;

    private CustomButtonView customButtonLimitBuy;
    private CustomButtonView customButtonWelfareClub;
    private CustomButtonView customButtonHomeDelivery;
    private CustomButtonView customButtonETicket;
    private CustomButtonView customButtonProduct;
    private CustomButtonView customButtonTravel;
    private CustomButtonView customButtonSpecialStore;
    private CustomButtonView customButtonEWC;


    /**
     * Weekly-banner items; the same instance is given to getWeekList_Home and then read by
     * setShowWeekBannerData after the Home callback.
     */
    private ArrayList<WeekList> data = new ArrayList<>();
    /**
     * Top-banner items, shared with the presenter the same way as data.
     */
    private ArrayList<ActivityList> activityLists = new ArrayList<>();
    /**
     * Category of the weekly-banner item tapped last, forwarded as "title" when product details
     * arrive.
     */
    private String title;
    private String productID;

    /**
     * Replaced on each travel tap and handed to doTravelWeb; the same object is then passed to
     * TravelGuildPage on Api.Travel success.
     */
    private TravelWebData travelWebData;
    private Button retry;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        android.view.View view = Views.inflate(getActivity(), R.layout.fragment_week, this);
        presenter = new WeekPresenterImpl(this);
        userAccountPresenter = new UserAccountPresenterImpl(this);
        // init dereferences swipe and the button fields, so it must run after the inflate call
        // above.
        init();
        return view;
    }

    private void init() {
        // Pull-to-refresh reruns the whole fetch; fetchData disables the swipe until Home success
        // or the offline path re-enables it.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });

        customButtonLimitBuy.setData(getResources().getString(R.string.limit_buy), R.drawable.icon_home_btn_1);
        customButtonWelfareClub.setData(getResources().getString(R.string.welfare_club), R.drawable.icon_home_btn_2);
        customButtonHomeDelivery.setData(getResources().getString(R.string.welfare_activity), R.drawable.icon_home_btn_3);
        customButtonETicket.setData(getResources().getString(R.string.e_ticket), R.drawable.icon_home_btn_4);
        customButtonProduct.setData(getResources().getString(R.string.Shopping), R.drawable.icon_home_btn_5);
        customButtonTravel.setData(getResources().getString(R.string.Travel), R.drawable.icon_home_btn_6);
        customButtonSpecialStore.setData(getResources().getString(R.string.Authorized_Store), R.drawable.icon_home_btn_7);
        customButtonEWC.setData(getResources().getString(R.string.EWC), R.drawable.icon_home_btn_8);
    }

    @Override
    public void fetchData() {
        if (AppApplication.checkNetwork()) {
            // Posted rather than run inline, so the fragment changes and the presenter call run on
            // this Handler's looper after the current message finishes.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setEnabled(false);
                    // The no-network page is removed before the progress page is pushed into
                    // testLayout2, so a retry replaces one with the other.
                    popFragmentType(Tag.WeekNetwork.toString());
                    nextPage(Tag.WeekProgress.toString(), new ProgressBarFragment(), R.id.testLayout2);
                    presenter.getWeekList_Home(data, activityLists);
                }
            });
        } else {
            // Offline: show the no-network page, stop any refresh spinner and re-enable the swipe
            // so the user can pull again to retry.
            nextPage(Tag.WeekNetwork.toString(), new NoNetworkFrament(), R.id.testLayout2);
            swipe.setRefreshing(false);
            swipe.setEnabled(true);
        }
    }

    @Override
    public void successView(Api api, String msg) {
        // A "401" message means the session has ended, whatever the api: the progress page is
        // dropped, stored info is cleared, login opens, and no api branch runs.
        if ("401".equals(msg)) {
            popFragmentType(Tag.WeekProgress.toString());
            Preferences.delInfo();
            AppApplication.IntentActy(LoginActivity.class, false, null);
            return;
        }
        // msg carries the goods payload, sent along with the title and productID recorded by the
        // last banner tap.
        if (Api.GetProductDetail.equals(api)) {
            popFragmentType(Tag.WeekProgress.toString());
            Bundle bundle = new Bundle();
            bundle.putString("goods", msg);
            bundle.putString("title", title);
            bundle.putString("productID", productID);
            AppApplication.IntentActy(GoodsDetailActivity.class, false, bundle);
        } else if (Api.Home.equals(api)) {
            // An empty activity list hides the top banner instead of starting it with no images.
            if (activityLists.size() > 0) {
                showBanner.setImageLoader(new BannerImageLoader());
                showBanner.setImages(activityLists);
                showBanner.setBannerAnimation(Transformer.Default);
                showBanner.isAutoPlay(true);
                // Slides advance every 3000 ms.
                showBanner.setDelayTime(3000);
                showBanner.setIndicatorGravity(6);
                showBanner.setVisibility(android.view.View.VISIBLE);
                showBanner.start();
            } else {
                showBanner.setVisibility(android.view.View.GONE);
            }
            // The spinner stops and the swipe is re-enabled only here on the success path, pairing
            // with setEnabled(false) in fetchData.
            swipe.setRefreshing(false);
            swipe.setEnabled(true);

            setShowWeekBannerData();

            // The progress page is removed only after both banners are set up.
            popFragmentType(Tag.WeekProgress.toString());
        } else if (Api.Travel.equals(api)) {
            Bundle bundle = new Bundle();
            // No progress page is popped here because none was pushed for the travel request.
            bundle.putSerializable("Data", travelWebData);
            AppApplication.IntentActy(TravelGuildPage.class, false, bundle);
        }
    }


    private void setShowWeekBannerData() {
        // Unlike the top banner, an empty weekly list keeps this banner visible and shows a
        // default background.
        if (data.size() > 0) {
            // The loader loads each image and also attaches its click listener, so the listener is
            // set again whenever the banner reloads an image; path is the WeekList element.
            showWeekBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The small photo URL is loaded with the loading drawable shown while pending
                    // and on error.
                    Picasso.with(context).load(((WeekList) path).getSmallPhoto()).error(R.drawable.loading).placeholder(R.drawable.loading).into(imageView);
                    imageView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Repeated rapid taps are ignored.
                            if (Utils.isFastDoubleClick())
                                return;
                            // The action string picks the behaviour; an unmatched action does
                            // nothing here but still records title and productID below.
                            switch (((WeekList) path).getAction()) {
                                case "search":
                                    // search, detail and out need network; tab does not.
                                    if (E7lineApplication.checkNetwork())
                                        main.putSearch(((WeekList) path).getActiondata());
                                    break;
                                case "tab":
                                    main.selectTab(((WeekList) path).getCategory(), ((WeekList) path).getCategoryID());
                                    break;
                                case "detail":
                                    // Category "C" items need a login: an empty serverKey opens
                                    // login and breaks before the request, while other categories
                                    // request details with no login check. Results come back in
                                    // the GetProductDetail branch of successView.
                                    if ("C".equals(((WeekList) path).getCategory())) {
                                        if (TextUtils.isEmpty(Preferences.getInfo("serverKey"))) {
                                            AppApplication.IntentActy(LoginActivity.class, false, null);
                                            break;
                                        } else {
                                            if (E7lineApplication.checkNetwork())
                                                presenter.getnProductDetail(((WeekList) path));
                                        }
                                    } else {
                                        if (E7lineApplication.checkNetwork())
                                            presenter.getnProductDetail(((WeekList) path));
                                    }
                                    break;
                                // actiondata is opened as a URI with ACTION_VIEW, letting the
                                // system choose the app that handles it.
                                case "out":
                                    if (E7lineApplication.checkNetwork()) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.setData(Uri.parse(((WeekList) path).getActiondata()));
                                        startActivity(intent);
                                    }
                                    break;
                            }
                            // Recorded after the switch on every tap, including search and tab
                            // taps, so successView uses the banner item tapped last.
                            title = ((WeekList) path).getCategory();
                            productID = ((WeekList) path).getProductID();
                        }
                    });
                }
            });
            showWeekBanner.setImages(data);
            showWeekBanner.setBannerAnimation(Transformer.Default);
            showWeekBanner.isAutoPlay(true);
            showWeekBanner.setDelayTime(3000);
            // The weekly banner has no indicator, unlike the top banner.
            showWeekBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            showWeekBanner.setVisibility(android.view.View.VISIBLE);
            showWeekBanner.start();
        } else {
            showWeekBanner.setBackground(getResources().getDrawable(R.drawable.week_banner_default));
            showWeekBanner.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Binds all eight shortcut buttons to this one handler.
     */
    @OnClick({R.id.customButtonLimitBuy, R.id.customButtonWelfareClub, R.id.customButtonHomeDelivery, R.id.customButtonETicket,
            R.id.customButtonProduct, R.id.customButtonTravel, R.id.customButtonSpecialStore, R.id.customButtonEWC})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            // The first four buttons pick a tab by category letter (M, C, W, E); Product picks a
            // tab by index 1 through another overload.
            case R.id.customButtonLimitBuy:
                main.selectTab("M");
                break;
            case R.id.customButtonWelfareClub:
                main.selectTab("C");
                break;
            case R.id.customButtonHomeDelivery:
                main.selectTab("W");
                break;
            case R.id.customButtonETicket:
                main.selectTab("E");
                break;
            case R.id.customButtonProduct:
                main.selectTab(1);
                break;
            case R.id.customButtonTravel:
                // A fresh object on each tap, so a later Api.Travel success passes the one from
                // the latest request.
                travelWebData = new TravelWebDataImpl();
                // Offline, a travel tap does nothing.
                if (E7lineApplication.checkNetwork()) {
                    // Without a serverKey a warning dialog appears; its button reloads the current
                    // page, dismisses the dialog and opens login.
                    if (Preferences.getInfo("serverKey").equals("")) {
                        E7lineApplication.Warning(getString(R.string.login_type), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                main.reLoadCurrent();
                                dialog.dismiss();
                                AppApplication.IntentActy(LoginActivity.class, false, null);
                            }
                        });
                    } else {
                        // The result comes back through the Api.Travel branch of successView.
                        userAccountPresenter.doTravelWeb(travelWebData);
                    }
                }
                break;
            case R.id.customButtonSpecialStore:
                // Same login gate as Travel but with no network check, because this only opens an
                // activity.
                if (Preferences.getInfo("serverKey").equals("")) {
                    E7lineApplication.Warning(getString(R.string.login_type), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            main.reLoadCurrent();
                            dialog.dismiss();
                            AppApplication.IntentActy(LoginActivity.class, false, null);
                        }
                    });
                } else {
                    AppApplication.IntentActy(SpecialStoreActivity.class, false, null);
                }
                break;
            case R.id.customButtonEWC:
                // The EWC button only shows a fixed warning with no button handler; nothing is
                // opened.
                E7lineApplication.Warning("暫時不開放 APP瀏覽，請改用網頁。", null);
                break;
        }
    }

}
