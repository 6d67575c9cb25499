/*
 * Shows one product's detail page: prices, a photo, three tabbed web pages, and buy or add-to-cart
 * actions. onCreate builds three custom tabs, then either rebuilds the Goods from a JSON "goods"
 * extra at once or asks the presenter for the product detail, which comes back in successView as
 * Api.GetProductDetail; both paths run initWebview and then init. Selecting a tab calls
 * setWebview, which recolors the tab icons and shows one of the three WebViews. Buy clicks open
 * ShoppingCartDialogFragment with the goods as JSON, and a ShoppingCartAction response stores the
 * product locally and opens the cart detail screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.GoodsImpl;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.impl.GoodsPresenterImpl;
import com.zalberex.e7linecloud.tools.SharePre;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.e7linecloud.view.fragment.ShoppingCartDialogFragment;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.util.Json;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

public class GoodsDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View {
    /**
     * Holds the last resultCode from onActivityResult; on back navigation a value of 1 gives
     * setResult(1), and anything else, including the initial 0, gives setResult(2).
     */
    private int retrurn;
    private Toolbar toolbar;
    private TabLayout tabs;
    private TabLayout.Tab product, precautions, burst;
    private TextView rePrice;
    private TextView listPrice;
    private TextView discountRate1;
    private TextView shortDesp;
    private WebView contentURL1, contentURL2, contentURL3;
    private DataBinding dataBinding;
    private GoodsPresenter presenter;
    private Goods goods;
    private ImageView smallPhoto;
    private TextView checkShopping, buyNow, addHome, notBuy;
    private TextView title;
    private TextView title_toolbar, title_text, content_text;
    private ImageView titleView;

    private TextView timeLeft;
    private LinearLayout timeLayout, recentLayout;
    private TextView recentInventory;

    private LinearLayout checkShopLayout, buyEnable, buyDisable;

    /**
     * Passed with the category to E7lineApplication.getCarType; the shown code never reassigns it,
     * so it stays the empty string.
     */
    private String purchaseType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        /**tab图标splite**/
        android.view.View iconMain = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabs_icon, null);
        // Each tab gets its own inflated tabs_icon view, so setWebview can later find that tab's
        // image and text through getCustomView; tab 0 starts in the red "click" style and the
        // other two start gray.
        product = tabs.newTab();
        precautions = tabs.newTab();
        burst = tabs.newTab();
        ((ImageView) iconMain.findViewById(R.id.image)).setImageResource(R.drawable.a_notic_click_icon1);
        ((TextView) iconMain.findViewById(R.id.text)).setText(getString(R.string.product_desc));
        ((TextView) iconMain.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_red_light));
        product.setCustomView(iconMain);

        android.view.View iconPay = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabs_icon, null);
        ((ImageView) iconPay.findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon2);
        ((TextView) iconPay.findViewById(R.id.text)).setText(getString(R.string.precautions));
        ((TextView) iconPay.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
        precautions.setCustomView(iconPay);

        android.view.View iconJoin = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabs_icon, null);
        ((ImageView) iconJoin.findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon3);
        ((TextView) iconJoin.findViewById(R.id.text)).setText(getString(R.string.burst_say));
        ((TextView) iconJoin.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
        burst.setCustomView(iconJoin);

        // The order of addTab fixes positions 0, 1 and 2, which the switch in setWebview depends
        // on.
        tabs.addTab(product);
        tabs.addTab(precautions);
        tabs.addTab(burst);
        tabs.setOnTabSelectedListener(this);

        // The activity is passed as the View, so presenter responses arrive in successView.
        presenter = new GoodsPresenterImpl(this, null);

        // ORs the strike-through flag into the existing paint flags, so the flags already set on
        // rePrice are kept.
        rePrice.setPaintFlags(rePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        /**載入HTML內容**/
        dataBinding = new DataBinding().setViewModel(this, Goods.class);

        // A "goods" extra means the caller already has the product JSON. In this path the category
        // comes from the "title" extra, while the presenter path uses the "category" extra. The
        // extras bundle must be present, because getExtras() is dereferenced directly.
        if (getIntent().getExtras().getString("goods") != null) {
            goods = new GoodsImpl(getIntent().getExtras().getString("goods"));
            goods.setCategory(getIntent().getExtras().getString("title"));
            goods.setProductID(getIntent().getExtras().getString("productID"));
            goods = (Goods) ViewObject.voBinding(goods, (Goods) dataBinding.getModel());
            initWebview();
            init();
        } else {
            /**取得商品詳細資訊**/
            presenter.getProductDetail(getIntent().getExtras().getString("category"), getIntent().getExtras().getString("productID"));
        }

        // Starts the page on the first tab; init also calls setWebview(0), so the first page shows
        // once the data is ready.
        tabs.getTabAt(0).select();
    }

    /**
     * 商品詳細資訊
     **/
    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // Category must be non-null, because a switch on a null String throws. "C" and "W" show
        // the e7line icon and the title and content texts and hide the discount and countdown; "M"
        // does the reverse. Any other value leaves the visibilities as the layout set them.
        switch (goods.getCategory()) {
            case "C":
                title_toolbar.setText(getString(R.string.welfare_club));
                titleView.setImageResource(R.mipmap.e7line_icon);
                title_text.setVisibility(android.view.View.VISIBLE);
                content_text.setVisibility(android.view.View.VISIBLE);
                discountRate1.setVisibility(android.view.View.GONE);
                timeLeft.setVisibility(android.view.View.GONE);
                break;
            case "W":
                title_toolbar.setText(getString(R.string.welfare_activity));
                titleView.setImageResource(R.mipmap.e7line_icon);
                title_text.setVisibility(android.view.View.VISIBLE);
                content_text.setVisibility(android.view.View.VISIBLE);
                discountRate1.setVisibility(android.view.View.GONE);
                timeLeft.setVisibility(android.view.View.GONE);
                break;
            case "M":
                title_toolbar.setText(getString(R.string.limit_buy));
                titleView.setImageResource(R.drawable.a_car_img_1);
                title_text.setVisibility(android.view.View.GONE);
                content_text.setVisibility(android.view.View.GONE);
                discountRate1.setVisibility(android.view.View.VISIBLE);
                timeLeft.setVisibility(android.view.View.VISIBLE);
                break;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        presenter.setData(goods, this);

        rePrice.setText("$" + goods.getRePrice());

        // Always shows the first tab's WebView after data loads, whichever tab is currently
        // selected.
        setWebview(0);

        initButton();

        // The same drawable serves as the placeholder while loading and as the fallback if the
        // load fails.
        Picasso.with(this).load(goods.getSmallPhoto()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(smallPhoto);
        ImageUtils.setImageView(smallPhoto);
    }

    /**
     * 加入購物車、直接購買按鈕顯示狀態
     **/
    private void initButton() {
        //判斷商品是否可購買
        if ("0".equals(goods.getProductStatus()) || "2".equals(goods.getProductStatus())
                || "3".equals(goods.getProductStatus()) || "4".equals(goods.getProductStatus())) {
            // Statuses "0", "2", "3" and "4" hide the buy buttons and show a reason: empty, not on
            // sale, sale ended, quota. Any other value, such as "1" or null, falls to the else
            // branch and shows the buy buttons.
            buyEnable.setVisibility(android.view.View.GONE);
            buyDisable.setVisibility(android.view.View.VISIBLE);
            if ("0".equals(goods.getProductStatus())) {
                notBuy.setText(getString(R.string.empty_goods));
            } else if ("2".equals(goods.getProductStatus())) {
                notBuy.setText(getString(R.string.not_sale));
            } else if ("3".equals(goods.getProductStatus())) {
                notBuy.setText(getString(R.string.end_sale));
            } else if ("4".equals(goods.getProductStatus())) {
                notBuy.setText(getString(R.string.quota));
            }
        } else {
            buyEnable.setVisibility(android.view.View.VISIBLE);
            buyDisable.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_copy_url, menu);
        // Adds the copy-URL item defined in menu_copy_url.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result is set only when there is no "src" extra; with "src" the activity just
        // finishes. Unlike onKeyDown, this path never opens MainActivity.
        if (item.getItemId() == android.R.id.home) {
            if (getIntent().getExtras().getString("src") == null) {
                if (retrurn == 1) {
                    setResult(1);
                } else {
                    setResult(2);
                }
            }
            finish();
        } else if (item.getItemId() == R.id.copy_url) {
            // Shows the custom toast before copying, so the toast appears even if the web URL is
            // empty.
            E7lineApplication.customerToast(this, getLayoutInflater().inflate(R.layout.customer_toast_layout, (ViewGroup) findViewById(R.id.copy_toast)));
            copyToClipboard(goods.getWebUrl());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Delegates by position, so tab index and WebView index must stay aligned.
        setWebview(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * All three pages load at once with JavaScript enabled; switching tabs only toggles
     * visibility, so a page is not reloaded when its tab is revisited.
     */
    private void initWebview() {
        /**商品內容**/
        contentURL1.getSettings().setJavaScriptEnabled(true);
        contentURL1.loadUrl(goods.getLongDespURL());

        /**注意事項**/
        contentURL2.getSettings().setJavaScriptEnabled(true);
        contentURL2.loadUrl(goods.getSongDespURL());

        /**爆哥說話**/
        contentURL3.getSettings().setJavaScriptEnabled(true);
        contentURL3.loadUrl(goods.getSpecialPromotionNoteURL());
    }

    private void setWebview(int tabIndex) {
        // The selected tab gets red text and its "click" icon, and the other two get gray text and
        // plain icons; the matching WebView is shown and the other two are GONE. An index outside
        // 0–2 changes nothing.
        switch (tabIndex) {
            case 0:
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_red_light));
                ((ImageView) tabs.getTabAt(0).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_click_icon1);
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
                ((ImageView) tabs.getTabAt(1).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon2);
                ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
                ((ImageView) tabs.getTabAt(2).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon3);

                contentURL1.setVisibility(android.view.View.VISIBLE);
                contentURL2.setVisibility(android.view.View.GONE);
                contentURL3.setVisibility(android.view.View.GONE);
                break;
            case 1:
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
                ((ImageView) tabs.getTabAt(0).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon1);
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_red_light));
                ((ImageView) tabs.getTabAt(1).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_click_icon2);
                ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
                ((ImageView) tabs.getTabAt(2).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon3);

                contentURL1.setVisibility(android.view.View.GONE);
                contentURL2.setVisibility(android.view.View.VISIBLE);
                contentURL3.setVisibility(android.view.View.GONE);
                break;
            case 2:
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
                ((ImageView) tabs.getTabAt(0).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon1);
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_gray4E));
                ((ImageView) tabs.getTabAt(1).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_icon2);
                ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.text)).setTextColor(ContextCompat.getColor(this, R.color.color_red_light));
                ((ImageView) tabs.getTabAt(2).getCustomView().findViewById(R.id.image)).setImageResource(R.drawable.a_notic_click_icon3);

                contentURL1.setVisibility(android.view.View.GONE);
                contentURL2.setVisibility(android.view.View.GONE);
                contentURL3.setVisibility(android.view.View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.checkShopLayout, R.id.buyNowLayout, R.id.addHomeLayout})
    public void onClick(android.view.View view) {
        // Drops rapid repeat taps, so one tap cannot open two dialogs.
        if (Utils.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.checkShopLayout:
                // Result 3 tells the caller to show the shopping cart; this activity does nothing
                // more itself.
                setResult(3);
                finish();
                break;
            case R.id.buyNowLayout:
                // Buy-now and add-to-cart build the same dialog and differ only in the "type"
                // argument ("buyNow" or "addCart"); both serialize the current goods.
                ShoppingCartDialogFragment dfg = new ShoppingCartDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "buyNow");
                bundle.putString("goods", Json.getInstance().voToString(goods));
                dfg.setArguments(bundle);
                dfg.show(getSupportFragmentManager(), "ShoppingCartDialog");
                break;
            case R.id.addHomeLayout:
                ShoppingCartDialogFragment dfgAdd = new ShoppingCartDialogFragment();
                Bundle bundleAdd = new Bundle();
                bundleAdd.putString("type", "addCart");
                bundleAdd.putString("goods", Json.getInstance().voToString(goods));
                dfgAdd.setArguments(bundleAdd);
                dfgAdd.show(getSupportFragmentManager(), "ShoppingCartDialog");
                break;
        }
    }

    @Override
    public void successView(Api api, String html) {
        // A "401" body is checked before the api, so for any call it clears the app state and
        // sends the user to LoginActivity.
        if ("401".equals(html)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (api.equals(Api.ShoppingCartAction)) {
            // The product is inserted into the local cart only when checkGoods returns 0 for this
            // category, cart type and product ID. After that the response updates the stored row,
            // whether it was just inserted or already there.
            String carType = E7lineApplication.getCarType(goods.getCategory(), purchaseType);
            if (E7lineApplication.goodsDao.checkGoods(goods.getCategory(), carType, goods.getProductID()) == 0) {
                insertData(goods, carType);
            }
            ShoopingCarDetail shoopingCarDetail = Json.getInstance().stringToVo(html, new ShoopingCarDetailImpl());
            E7lineApplication.goodsDao.updateProduct(shoopingCarDetail);
            Bundle bundle = new Bundle();
            bundle.putString("cartType", carType);
            AppApplication.IntentActy(ShoopingDetailActivity.class, false, bundle);
        } else if (api.equals(Api.GetProductDetail)) {
            // Same rebuild as the extras path in onCreate, but the goods comes from the server
            // response and the category from the "category" extra.
            goods = Json.getInstance().stringToVo(html, new GoodsImpl());
            goods.setCategory(getIntent().getExtras().getString("category"));
            goods.setProductID(getIntent().getExtras().getString("productID"));
            goods = (Goods) ViewObject.voBinding(goods, (Goods) dataBinding.getModel());
            initWebview();
            init();
        }
    }

    private void insertData(Goods good, String carType) {
        // Copies matching fields from the goods into a new ProductImpl. "NT." is then stripped
        // from the list price, so "NT.1200" becomes "1200". The quantity starts at "1".
        Product product = (Product) ViewObject.voBinding(good, new ProductImpl());
        product.setListPrice(product.getListPrice().replace("NT.", ""));
        product.setCarType(carType);
        product.setNum("1");
        // The first spec is preselected when the list is non-empty; getSpecList must not return
        // null. The same product is written to both goodsDao and specDao.
        if (product.getSpecList().size() > 0) {
            product.setSpecID(product.getSpecList().get(0).getSpecID());
            product.setSpecTitle(product.getSpecList().get(0).getSpecTitle());
        }
        E7lineApplication.goodsDao.insert(product);
        E7lineApplication.specDao.insert(product);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event (repeat count 0), so holding the key does not finish
        // twice. Every key returns false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            // No "src" extra means setting a result for the caller. With "src" but no "goods"
            // extra, MainActivity is started before finishing. With both, the activity just
            // finishes.
            if (getIntent().getExtras().getString("src") == null) {
                if (retrurn == 1) {
                    setResult(1);
                } else {
                    setResult(2);
                }
            } else if (getIntent().getExtras().getString("goods") == null) {
                AppApplication.IntentActy(MainActivity.class, true, null);
            }
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is stored for the next back navigation. Code 4 closes this page at once
        // with result 2, and code 1 sets the "refreshMainPage" flag to "1".
        retrurn = resultCode;
        if (resultCode == 4) {
            setResult(2);
            finish();
        } else if (resultCode == 1) {
            SharePre.setInfos("refreshMainPage", "1");
        }
    }

    @SuppressWarnings("deprecation")
    public void copyToClipboard(String text) {
        // Below HONEYCOMB the older android.text ClipboardManager is used; otherwise the text goes
        // in as a ClipData with the label "text label".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", text);
            clipboard.setPrimaryClip(clip);
        }
    }
}
