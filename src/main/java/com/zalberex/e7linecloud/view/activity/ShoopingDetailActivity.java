/*
 * Shows one cart area's locally stored cart, split into four delivery codes, each with a header
 * button that displays its item count. On every resume, reLoad rereads the area's rows from the
 * local database into dbResult, refreshes the counts and reselects currentCartType. Reselecting
 * sends that code's products to the step-1 cart API through the presenter. The step-1 result comes
 * back in successView, is written to the local database and reread, then drives the calculation
 * table and the product list. Tapping next runs step 1 again through a separate binding and, on
 * success, calls step 2, whose result opens ReceiptActivity. currentCartArea and currentCartType
 * are shared by every API call and database action here.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ProductDetail;
import com.zalberex.e7linecloud.bean.SendInfo;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.ShoppingCartStep1Response;
import com.zalberex.e7linecloud.bean.impl.ProductDetailImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartStep1ResponseImp;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.ShoopingDetailPresenter;
import com.zalberex.e7linecloud.presenter.adapter.CalculationTableAdapter;
import com.zalberex.e7linecloud.presenter.adapter.ShoopingAdapter;
import com.zalberex.e7linecloud.presenter.impl.ShoopingDetailPresenterImpl;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.ShoopingDetailHeaderButton;
import com.zalberex.e7linecloud.view.common.DialogBack;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.e7linecloud.view.common.WrapContentListView;
import com.zalberex.e7linecloud.view.common.tools.DataBaseResult1;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.util.Json;

import java.util.ArrayList;
import java.util.HashMap;

/**進入購物車的專區一覽頁
 */
public class ShoopingDetailActivity extends BaseActivity implements DialogBack, View, View2 {

    public static String selectType = "";
    private Toolbar toolbar;
    private WrapContentListView commonListView;
    private Button next, shooping;
    private DataBinding dataBinding;
    private ShoopingDetailPresenter presenter;
    private ShoopingCarDetail shoopingCarDetail;

    /**
     * Created in onCreate with no data, then filled by init() after each step-1 response, or by
     * the ClientError branch of successView(Api, Object).
     */
    private ShoopingAdapter shoopingAdapter;
    //企業配送
    private ShoopingDetailHeaderButton 企業配送Button;
    //宅配配送
    private ShoopingDetailHeaderButton 宅配配送Button;
    //超商配送
    private ShoopingDetailHeaderButton 超商配送Button;

    //電子券
    private ShoopingDetailHeaderButton 電子券Button;
    //目前選取的購物車
    private WhichCar currentCartArea = null;
    //目前選取的配送方式
    private DeliveryCode currentCartType = null;
    //本頁用到的購物車的全部結果
    private HashMap<DeliveryCode, DataBaseResult1> dbResult = new HashMap<>();

    private RecyclerView displayCalculationTable;
    /**
     * Binds each CalculationItem row's label, hint and value, with optional label and hint colors.
     * setData attaches it to displayCalculationTable the first time a non-empty response arrives.
     */
    private CalculationTableAdapter<CalculationItem> calculationTableAdapter = new CalculationTableAdapter<CalculationItem>() {
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CalculationItem item = getItem(position);
            // A null item sets nothing, so the row keeps whatever it showed when it was last
            // bound.
            if (null != item) {
                // An empty color string restores the row's default text color. Color.parseColor
                // throws IllegalArgumentException on a string it cannot parse.
                if (!item.getLabelColor().isEmpty()) {
                    holder.holderTitle.setTextColor(Color.parseColor(item.getLabelColor()));
                } else {
                    // Resetting to the saved default color matters because holders are recycled:
                    // without it, a row with no color would keep the color of an earlier item
                    // bound to the same holder.
                    holder.holderTitle.setTextColor(holder.defaultTitleColors);
                }

                if (!item.getHintColor().isEmpty()) {
                    holder.holderHint.setTextColor(Color.parseColor(item.getHintColor()));
                } else {
                    holder.holderHint.setTextColor(holder.defaultHintColors);
                }

                holder.holderTitle.setText(item.getLabel());
                holder.holderHint.setText(item.getHint());
                holder.holderValue.setText(item.getValue());
            }
        }
    };

    private LinearLayout shopping_detail_normal_area;
    private LinearLayout shopping_detail_empty_area;
    private TextView pointMsg;
    private TextView title_toolbar;
    private TextView availablePoints;
    private TextView subTotalPrice;
    private TextView shippingFee;
    private TextView totalFinalPrice;
    private Menu rmenu;
    /**
     * Holds the most recent step-1 response. Only the ShoppingCartStep1 branch of successView(Api,
     * Object) assigns it.
     */
    private ShoppingCartStep1Response shoppingCartStep1Response = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shooping_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        //企業配送
        企業配送Button = findViewById(R.id.企業配送Button);

        //宅配配送
        宅配配送Button = findViewById(R.id.宅配配送Button);

        //超商配送
        超商配送Button = findViewById(R.id.超商配送Button);

        //電子券
        電子券Button = findViewById(R.id.電子券Button);
        // Both extras are strings mapped through WhichCar.instance and DeliveryCode.instance.
        // Callers must supply them, because the switch below reads currentCartArea and switching
        // on a null enum throws NullPointerException.
        if (null != getIntent() && null != getIntent().getExtras()) {
            currentCartArea = WhichCar.instance(getIntent().getStringExtra("area"));
            currentCartType = DeliveryCode.instance(getIntent().getStringExtra("cartType"));
        }
        // Only 一般專區 and 企業專區 set a title; any other area leaves title_toolbar's text unchanged.
        switch (currentCartArea) {
            case 一般專區:
                title_toolbar.setText(getString(R.string.一般專區));
                break;
            case 企業專區:
                title_toolbar.setText(getString(R.string.企業專區));
                break;
            default:
                break;
        }
        displayCalculationTable.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shoopingCarDetail = new ShoopingCarDetailImpl();
        // This activity is the view model for the binding, so results from the presenter built on
        // it come back through this class's successView methods. The next button uses its own
        // binding for the same reason.
        dataBinding = new DataBinding().setViewModel(this, ShoopingCarDetail.class);

        presenter = new ShoopingDetailPresenterImpl(dataBinding);
        shoopingAdapter = new ShoopingAdapter(presenter, null, ShoopingDetailActivity.this);
        commonListView.setAdapter(shoopingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume means that returning from another screen rereads the database
        // and sends step 1 again.
        reLoad();
    }

    /**
     * Clears all four header buttons, selects the one matching the code, then requests step 1. The
     * request uses the currentCartType field rather than the argument, so callers set that field
     * first; every call here passes currentCartType itself.
     */
    private void setCartItemByDeliveryCode(DeliveryCode deliveryCode) {
        企業配送Button.setSelected(false);
        宅配配送Button.setSelected(false);
        超商配送Button.setSelected(false);
        電子券Button.setSelected(false);
        switch (deliveryCode) {
            case 企業配送:
                企業配送Button.setSelected(true);
                break;
            case 宅配配送:
                宅配配送Button.setSelected(true);
                break;
            case 超商配送:
                超商配送Button.setSelected(true);
                break;
            case 電子劵:
                電子券Button.setSelected(true);
                break;
            default:
                break;
        }

        // dbResult must hold an entry for this code, and it must have been reloaded before this
        // call; otherwise get returns null.
        callApiShoppingCartStep1(dbResult.get(deliveryCode).sqlProductVoList);
    }

    /**
     * Sends the given products with the current area and type. The result arrives in successView
     * as Api.ShoppingCartStep1.
     */
    public void callApiShoppingCartStep1(ArrayList<Product> products) {
        presenter.callApiShoppingCartStep1(currentCartArea, currentCartType, products);
    }

    //將ShoppingCartStep1Response 設置到購物車畫面上
    private void setData(ShoppingCartStep1Response shoppingCartStep1Response) {
        // An empty product list shows the empty area and leaves the calculation table untouched.
        // The product list itself is filled afterwards by init().
        if (shoppingCartStep1Response.getProducts().isEmpty()) {
            toEmpty();
        } else {
            shopping_detail_empty_area.setVisibility(android.view.View.GONE);
            shopping_detail_normal_area.setVisibility(android.view.View.VISIBLE);
            //Display calculation table
            calculationTableAdapter.setList(shoppingCartStep1Response.getCalculationTable());
            // The adapter is attached only once; later responses just swap its list and notify.
            if (null == displayCalculationTable.getAdapter()) {
                displayCalculationTable.setAdapter(calculationTableAdapter);
            }
            calculationTableAdapter.notifyDataSetChanged();
        }
    }

    /*本地更新*/
    private void reloadLocalDB() {
        if (null != dbResult) {
            dbResult.clear();
        }
        dbResult = null;
        // Returns one DataBaseResult1 per DeliveryCode for the current area. reLoad and
        // successView read all four keys, so the map needs an entry for each.
        dbResult = presenter.readAllItemByWhichCar(currentCartArea);
    }

    /**
     * Rereads the database, writes each code's item count as "(n)", then reselects
     * currentCartType, which calls step 1. For example, three 宅配配送 rows show "(3)" on that button.
     */
    public void reLoad() {
        //使用區域為資料庫
        reloadLocalDB();
        //企業
        企業配送Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.企業配送).sqlProductVoList.size() + ")");
        //宅配
        宅配配送Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.宅配配送).sqlProductVoList.size() + ")");
        //超商
        超商配送Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.超商配送).sqlProductVoList.size() + ")");
        //電子劵
        電子券Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.電子劵).sqlProductVoList.size() + ")");

        setCartItemByDeliveryCode(currentCartType);
    }


    /**
     * Create menu, inflate the menu file globally in this activity
     *
     * @param rmenu to be created
     */
    @Override
    public boolean onCreateOptionsMenu(Menu rmenu) {
        // The menu_clean resource supplies the R.id.clean item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_clean, rmenu);
        this.rmenu = rmenu;
        return true;
    }

    /**
     * Put the current cart's products into the detail and the list adapter
     */
    private void init() {
        // Reads the current type's entry from dbResult, so it must run after reloadLocalDB. In the
        // step-1 branch it runs after the server's product states have been saved and reread.
        shoopingCarDetail.setProductList(dbResult.get(currentCartType).sqlProductVoList);
        shoopingAdapter.setData(dbResult.get(currentCartType));
    }

    @OnClick({R.id.shooping, R.id.next, R.id.企業配送Button, R.id.宅配配送Button, R.id.超商配送Button, R.id.電子券Button})
    public void onClick(android.view.View view) {
        // A tap that Utils.isFastDoubleClick flags is dropped, so no state changes and no API call
        // is made for it.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.企業配送Button:
                currentCartType = DeliveryCode.企業配送;
                setCartItemByDeliveryCode(currentCartType);
                break;
            case R.id.宅配配送Button:
                currentCartType = DeliveryCode.宅配配送;
                setCartItemByDeliveryCode(currentCartType);
                break;
            case R.id.超商配送Button:
                currentCartType = DeliveryCode.超商配送;
                setCartItemByDeliveryCode(currentCartType);
                break;
            case R.id.電子券Button:
                currentCartType = DeliveryCode.電子劵;
                setCartItemByDeliveryCode(currentCartType);
                break;
            case R.id.next://下一步
                // Any non-empty string from checkShoppingCartAmount means the cart's amount limit
                // is not met. The generic shoop_car_hint warning is shown, not the returned text.
                if (!E7lineApplication.goodsDao.checkShoppingCartAmount(currentCartArea, currentCartType).equals("")) {
                    //購物車有限製金額 未達到
                    E7lineApplication.Warning(getString(R.string.shoop_car_hint), null);
                } else {
                    if (E7lineApplication.goodsDao.checkProducts(currentCartArea, currentCartType)) {
                        if (!E7lineApplication.checkNetwork()) return;
                        //if policy is fitted then call next API
                        DataBinding dataBinder = new DataBinding().setViewModel(new View2() {
                            @Override
                            public void successView(Api fromWhere, Object data) {
                                ShoppingCartStep1Response response = (ShoppingCartStep1ResponseImp) data;
                                if (response.isSuccess()) {
                                    // The step-2 call uses the main presenter, so its SendInfo
                                    // result reaches successView's ShoppingCartStep2 branch, which
                                    // opens ReceiptActivity.
                                    presenter.callApiShoppingCartStep2(currentCartArea, currentCartType, dbResult.get(currentCartType).sqlProductVoList);
                                } else {
                                    E7lineApplication.Warning(response.getErrorMessage(), null);
                                }
                            }
                        }, ShoopingCarDetail.class);
                        ShoopingDetailPresenter stepPresenter = new ShoopingDetailPresenterImpl(dataBinder);
                        stepPresenter.callApiShoppingCartStep1(currentCartArea, currentCartType, dbResult.get(currentCartType).sqlProductVoList);
                    } else {
                        E7lineApplication.Warning(getString(R.string.check_product), null);
                    }
                }
                break;
            case R.id.shooping://繼續購物
                // Result code 4 is returned for 繼續購物. The back paths return RESULT_FIRST_USER + 1
                // instead.
                setResult(4);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        if (menu.getItemId() == android.R.id.home) {
            // RESULT_FIRST_USER is 1, so the code returned here is 2. onActivityResult passes the
            // same code up and finishes, so a stack of screens using this code closes one after
            // another.
            setResult(RESULT_FIRST_USER + 1);
            finish();
        } else if (menu.getItemId() == R.id.clean) {
            android.view.View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.shopping_del_dialog, null);
            E7lineApplication.WarningCancel(getApplicationContext(), view, new DialogBack() {
                @Override
                public void okBack() {
                    // Deletes the current area and type's rows from both goodsDao and specDao,
                    // using the DeliveryCode's raw value. reLoad then recounts the buttons and
                    // calls step 1 again.
                    E7lineApplication.goodsDao.deleteCar(currentCartArea, currentCartType.getRawValue());
                    E7lineApplication.specDao.deleteCar(currentCartArea, currentCartType.getRawValue());
                    reLoad();
                }

                @Override
                public void cancelBack() {

                }
            });
        }
        // Both branches fall through to the superclass result.
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; auto-repeated key events are ignored. The method
        // returns false for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult(RESULT_FIRST_USER + 1);
            finish();
        }
        return false;
    }

    @Override
    public void okBack() {
        // Deletes by the cart type held in shoopingCarDetail, not currentCartType. It then shows
        // the empty area without rereading the database.
        E7lineApplication.goodsDao.deleteCar(currentCartArea, shoopingCarDetail.getCartType());
        E7lineApplication.specDao.deleteCar(currentCartArea, shoopingCarDetail.getCartType());
        toEmpty();
    }

    @Override
    public void cancelBack() {

    }


    public void toEmpty() {
        shopping_detail_empty_area.setVisibility(android.view.View.VISIBLE);
        shopping_detail_normal_area.setVisibility(android.view.View.GONE);
    }

    /**
     * Determine which API to display the view after successfully fetching API data.
     *
     * @param api  From which API
     * @param data Data got from API, if any.
     */
    @Override
    public void successView(Api api, Object data) {
        // Only a String equal to "401" matches, which marks a token error: all stored state is
        // cleared and the login screen opens.
        if ("401".equals(data)) {//token  error
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (Api.ShoppingCartStep1.equals(api)) {
            shoppingCartStep1Response = (ShoppingCartStep1ResponseImp) data;
            //將步驟一的全部商品狀態儲存到本機資料庫 step.1-2
            E7lineApplication.goodsDao.updateGoodsWithProductVoList(shoppingCartStep1Response.getDeliveryCode(), shoppingCartStep1Response.getProducts());
            // Rereading after the update makes the button counts and the list show the product
            // states the server just returned.
            reloadLocalDB();
            //企業
            企業配送Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.企業配送).sqlProductVoList.size() + ")");
            //宅配
            宅配配送Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.宅配配送).sqlProductVoList.size() + ")");
            //超商
            超商配送Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.超商配送).sqlProductVoList.size() + ")");
            //電子劵
            電子券Button.viewSubTitle.setText("(" + dbResult.get(DeliveryCode.電子劵).sqlProductVoList.size() + ")");
            // The table and list are drawn even when the response reports failure; its error
            // message is shown on top of them.
            setData(shoppingCartStep1Response);
            init();
            if (!shoppingCartStep1Response.isSuccess()) {//有錯誤訊息的情況
                //顯示錯誤訊息
                E7lineApplication.Warning(shoppingCartStep1Response.getErrorMessage(), null);
            }
        } else if (Api.ShoppingCartStep2.equals(api)) {//step.2
            SendInfo shoppingCartStep2Response = (SendInfo) data;
            // The products are read from goodsDao at this moment and sent, together with the
            // SendInfo, area and type, to ReceiptActivity.
            ArrayList<Product> products = E7lineApplication.goodsDao.selectByCarType(currentCartArea, currentCartType);
            Bundle bundle = new Bundle();
            bundle.putSerializable("products", products);
            bundle.putSerializable("sendInfo", shoppingCartStep2Response);//sendInfo
            bundle.putSerializable("currentCartArea", currentCartArea);
            bundle.putSerializable("currentCartType", currentCartType);
            AppApplication.IntentActy(ReceiptActivity.class, false, bundle);
        } else if (Api.ClientError.equals(api)) {//error
            // The local rows are shown without a step-1 response. A new adapter is created only if
            // the list has none yet; otherwise the existing one receives the fresh entry.
            reloadLocalDB();
            if (null == commonListView.getAdapter()) {
                shoopingAdapter = new ShoopingAdapter(presenter, dbResult.get(currentCartType), this);
                commonListView.setAdapter(shoopingAdapter);
                shoopingAdapter.notifyDataSetChanged();
            } else {
                shoopingAdapter.setData(dbResult.get(currentCartType));
            }
        }
    }

    @Override
    public void successView(Api api, String data) {
        if ("401".equals(data)) {//token  error
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);

        } else if (Api.GetProductDetail.equals(api)) {//商品資料
            DebugLog.d("ShoopingDetailActivity_GetProductDetail", data);

            final ProductDetail productDetail = new ProductDetailImpl();
            // Parses the raw JSON into productDetail; only its title is used below.
            Json.getInstance().stringToVo(data, productDetail);
            // Items are matched by title. The first local item with the same title starts
            // GoodsDetailActivity.
            ArrayList<Product> localList = dbResult.get(currentCartType).sqlProductVoList;
            // If no local item has the same title, nothing opens. If two cart rows share a title,
            // the first one's category and product ID are sent.
            for (int i = 0; i < localList.size(); i++) {
                if (productDetail.getTitle().equals(localList.get(i).getTitle())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods", data);
                    bundle.putString("title", localList.get(i).getCategory());
                    bundle.putString("productID", localList.get(i).getProductID());
                    bundle.putString("src", "shopingDetail");
                    AppApplication.IntentActy(GoodsDetailActivity.class, false, bundle);
                    break;
                }
            }

        } else if (Api.ClientError.equals(api)) {//error
            // This overload's ClientError branch runs a full reLoad, which calls step 1 again. The
            // Object overload only rereads the local database.
            reLoad();

        }
    }

    /**
     * 重新加载一次,返回判断
     *
     * @param requestCode The positive number >= 0 you supplied when you called startActivityForResult()
     * @param resultCode  Result code returned by the child activity through its setResult()
     * @param data        Data returned by the child activity. This parameter may be null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 reloads the cart. Code 2 (RESULT_FIRST_USER + 1) is passed up and this screen
        // finishes, matching the back-key path.
        if (resultCode == 5) {
            reLoad();
        } else if (RESULT_FIRST_USER + 1 == resultCode) {//後退鍵
            setResult(RESULT_FIRST_USER + 1);
            finish();
        }
    }
}
