/*
 * Runs the payment-method step of checkout. It takes the step-3 request body and response from the
 * launching intent, shows the cost breakdown, lets the user choose between no discount, a coupon
 * code or point deduction, and offers a sorted list of payment methods. Each discount change
 * rewrites the shared request body and asks the presenter to recalculate. Each reply comes back
 * through successView, which refreshes the table or shows an error. Pressing next sends the final
 * cart call, then confirms the order, then routes by total and payment code; payFlag and
 * checkOrder let onResume and onNewIntent send a payment that returns without a result to the
 * failure screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.CheckOrder;
import com.zalberex.e7linecloud.bean.CheckOrderProduct;
import com.zalberex.e7linecloud.bean.Paymethod;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.ShoppingCartFinalResponse;
import com.zalberex.e7linecloud.bean.ShoppingCartStep3CalculationResponse;
import com.zalberex.e7linecloud.bean.ShoppingCartStep3Response;
import com.zalberex.e7linecloud.bean.impl.CheckOrderImpl;
import com.zalberex.e7linecloud.bean.impl.CheckOrderProductImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartFinalResponseImp;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartStep3CalculationResponseImp;
import com.zalberex.e7linecloud.model.ShoppingCartStep3Body;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.CheckOrderPresenter;
import com.zalberex.e7linecloud.presenter.adapter.CalculationTableAdapter;
import com.zalberex.e7linecloud.presenter.impl.CheckOrderPresenterImpl;
import com.zalberex.e7linecloud.tools.PayMethod;
import com.zalberex.e7linecloud.view.common.DialogBack;
import com.zalberex.e7linecloud.view.common.ShoppingChooseView;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.util.AlertWindow;
import com.zalberex.wrapper.util.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeActivity extends BaseActivity implements DialogBack, View2 {
    
    /**
     * Request body built by the previous step. Every discount and payment choice is written into
     * this one object before it is sent again, so its coupon and point fields hold the last option
     * applied.
     */
    private ShoppingCartStep3Body        shoppingCartStep3Body     = null;
    /**
     * Step-3 reply holding the pay methods, available points and cost table. Later recalculations
     * overwrite only its cart type, delivery code and table.
     */
    private ShoppingCartStep3Response    shoppingCartStep3Response = null;
    /**
     * Reply to the final cart call; only its order number is read.
     */
    private ShoppingCartFinalResponse    shoppingCartFinalResponse = null;
    /**
     * Order details handed to confirmOrder and to the finish, failure, card and merged-payment
     * screens. Filled from the request body in onCreate, then given the order number and pay
     * method.
     */
    private ShoopingCarDetail            shoopingCarDetail;
    private CheckOrderPresenter          presenter;
    /**
     * Snapshot built only when ConfirmOrder succeeds. While it is null the failure redirect in
     * onResume does nothing.
     */
    private CheckOrder                   checkOrder;
    
    private Toolbar toolbar;
    private View    TopSpcace;
    private Button  next;
    private TextView        title_toolbar;
    private TextView        PointDiscount;
    private TextView        NotUsePoint;
    private TextView        UseCoupon;
    private TextView        DisplayErrorMessage; // 顯示錯誤訊息
    private LinearLayout    DispayMessageArea;
    private RecyclerView    CalculateTableView;
    private ShoppingChooseView UseDiscountView;
    private ShoppingChooseView CalculattionTableHeader;
    private ShoppingChooseView ChoosePaymentMethodView;
    // -1:取消使用優惠碼, 0:使用優惠碼, 1:使用點數扣抵
    private int    currentTopStyle = -1;
    /**
     * Pay method that will be submitted. init sets it to the first sorted method, and only the
     * dialog's OK button changes it afterwards. It stays null when the reply lists no methods.
     */
    private Paymethod    selectedMethod     = null;
    /**
     * Raised when next starts a payment and cleared by onNewIntent. If the screen resumes with it
     * still set and an order already confirmed, the payment is treated as failed.
     */
    private boolean      payFlag            = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt2);
        // Both extras are required: the body is read just below and the response in init.
        shoppingCartStep3Body = (ShoppingCartStep3Body) getIntent().getSerializableExtra("sendInfoFinal");
        shoppingCartStep3Response = (ShoppingCartStep3Response) getIntent().getSerializableExtra("paymethod");
        // The order detail is copied field by field from the step-3 body. Point ID "0" and an
        // empty pay process are its starting values, and it is flagged as coming from the shopping
        // cart.
        shoopingCarDetail           = new ShoopingCarDetailImpl();
        shoopingCarDetail.setCartType(shoppingCartStep3Body.getDeliveryCode().getRawValue());
        shoopingCarDetail.setPointID("0");
        shoopingCarDetail.setRealName(shoppingCartStep3Body.getRealName());
        shoopingCarDetail.setUserMobile(shoppingCartStep3Body.getUserMobile());
        shoopingCarDetail.setUserContactTEL(shoppingCartStep3Body.getUserContactTEL());
        shoopingCarDetail.setNetworkPhone(shoppingCartStep3Body.getNetworkPhone());
        shoopingCarDetail.setReceiver(shoppingCartStep3Body.getRecipientName());
        shoopingCarDetail.setReceiverPhone(shoppingCartStep3Body.getRecipientTEL());
        shoopingCarDetail.setUserEmail(shoppingCartStep3Body.getUserEmail());
        shoopingCarDetail.setUserFloorID(shoppingCartStep3Body.getFloorID());
        shoopingCarDetail.setUserAddress(shoppingCartStep3Body.getUserAddress());
        shoopingCarDetail.setInvoiceType(shoppingCartStep3Body.getInvoiceType());
        shoopingCarDetail.setInvoiceOfficeNo(shoppingCartStep3Body.getInvoiceOfficeNo());
        shoopingCarDetail.setDeliverMemo(shoppingCartStep3Body.getRemark());
        shoopingCarDetail.setPayProcess("");
        // ConfirmOrder later walks this product list to build the check-order products.
        shoopingCarDetail.setProductList(shoppingCartStep3Body.getProducts());
        shoopingCarDetail.setIsFromShoppingCart(true);
        
        // The three discount tabs share onClickListener, which tells them apart by view id.
        NotUsePoint.setOnClickListener(onClickListener);
        UseCoupon.setOnClickListener(onClickListener);
        PointDiscount.setOnClickListener(onClickListener);
        
        // init must run before any tab handler because it creates the presenter those handlers
        // call. notUsePointLayoutStyle then shows the no-discount state as the default without
        // contacting the server.
        init();
        notUsePointLayoutStyle();
    }
    
    /**
     * 使用點數抵扣
     */
    private void pointsDiscountLayoutStyle() {
        // Each style method sets all three tab flags, so exactly one tab shows as selected and the
        // previous choice is cleared.
        NotUsePoint.setSelected(false);
        UseCoupon.setSelected(false);
        PointDiscount.setSelected(true);
        
        UseDiscountView.setVisibility(View.VISIBLE);
        UseDiscountView.setCurrentStyle(ShoppingChooseView.Style.UsePoint);
        
        DispayMessageArea.setVisibility(View.VISIBLE);
        TopSpcace.setVisibility(View.VISIBLE);
        
        DisplayErrorMessage.setText("");
        // Unlike the coupon tab, choosing points recalculates at once. The body switches to points
        // with no coupon and is sent, and the reply refreshes the table through successView.
        shoppingCartStep3Body.setUsingE7linePoint(true);
        shoppingCartStep3Body.setCouponCode(null);
        presenter.callApiShoppingCartStep3Calculation2(shoppingCartStep3Body);
    }
    
    /**
     * 使用優惠碼
     */
    private void useCouponLayoutStyle() {
        NotUsePoint.setSelected(false);
        UseCoupon.setSelected(true);
        PointDiscount.setSelected(false);
        
        UseDiscountView.setVisibility(View.VISIBLE);
        UseDiscountView.setCurrentStyle(ShoppingChooseView.Style.InputCode);
        
        DispayMessageArea.setVisibility(View.VISIBLE);
        TopSpcace.setVisibility(View.VISIBLE);
        
        // Only resets the body. The coupon itself is sent later by the send button, and the caller
        // requests a fresh undiscounted table.
        DisplayErrorMessage.setText("");
        shoppingCartStep3Body.setCouponCode(null);
        shoppingCartStep3Body.setUsingE7linePoint(false);
    }
    
    /**
     * 不使用點數
     */
    private void notUsePointLayoutStyle() {
        NotUsePoint.setSelected(true);
        UseCoupon.setSelected(false);
        PointDiscount.setSelected(false);
        
        // Hides the discount panel and message area but leaves the body untouched; the caller
        // clears the coupon and point flags.
        UseDiscountView.setVisibility(View.GONE);
        
        DispayMessageArea.setVisibility(View.GONE);
        TopSpcace.setVisibility(View.GONE);
        
        DisplayErrorMessage.setText("");
    }
    
    private void init() {
        // Called once from onCreate, after the intent extras are read.
        title_toolbar.setText(getString(R.string.pay_type));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        
        // The presenter is built with this activity as its View2, and successView below handles
        // the API replies.
        presenter = new CheckOrderPresenterImpl(this);
        
        // Matches the no-discount tab that notUsePointLayoutStyle shows right after init.
        NotUsePoint.setSelected(true);
        UseCoupon.setSelected(false);
        PointDiscount.setSelected(false);
        
        UseDiscountView.buttonAreaTitle.setText(R.string.送出);
        UseDiscountView.pointTitle.setText(R.string.可用點數);
        // Shows the points from the step-3 reply. Later replies update only the table fields, so
        // this value is not refreshed.
        UseDiscountView.pointValue.setText(shoppingCartStep3Response.getE7linePoint().getAvailablePoint());
        UseDiscountView.ButtonArea.setOnClickListener(onPressSendCouponOrDiscount);
        
        ChoosePaymentMethodView.buttonAreaTitle.setText(R.string.變更);
        
        CalculattionTableHeader.paymentTitle.setText(R.string.付款明細);
        // The cost table starts from the step-3 reply and is replaced whole by each later
        // recalculation.
        CalculateTableView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CalculateTableView.setAdapter(calculationTableAdapter);
        calculationTableAdapter.setList(shoppingCartStep3Response.getCalculationTable());
        
        // Each method gets a rank from its code, Salary 0 through NONE 5, and the list is sorted
        // by that rank in place. For example, LinePay and Cash get 3 and 1, so Cash comes first
        // and becomes the default choice. Because the sort reorders the reply's own list, the
        // payment dialog shows the same order.
        if (!shoppingCartStep3Response.getPaymethodList().isEmpty()) {
            for (int i = 0; i < shoppingCartStep3Response.getPaymethodList().size(); i++) {
                PayMethod method = PayMethod.instance(shoppingCartStep3Response.getPaymethodList().get(i).getPaymethod());
                switch (method) {
                    case Salary:
                        shoppingCartStep3Response.getPaymethodList().get(i).setSerialNo(0);
                        break;
                    case Cash:
                        shoppingCartStep3Response.getPaymethodList().get(i).setSerialNo(1);
                        break;
                    case CreditCard:
                        shoppingCartStep3Response.getPaymethodList().get(i).setSerialNo(2);
                        break;
                    case LinePay:
                        shoppingCartStep3Response.getPaymethodList().get(i).setSerialNo(3);
                        break;
                    case Installment_Plan:
                        shoppingCartStep3Response.getPaymethodList().get(i).setSerialNo(4);
                        break;
                    case NONE:
                        shoppingCartStep3Response.getPaymethodList().get(i).setSerialNo(5);
                        break;
                }
            }
            Collections.sort(shoppingCartStep3Response.getPaymethodList(), new Comparator<Paymethod>() {
                @Override
                public int compare(Paymethod o1, Paymethod o2) {
                    return o1.getSerialNo() - o2.getSerialNo();
                }
            });
            // With an empty list selectedMethod stays null, and the next button then warns instead
            // of paying.
            selectedMethod = shoppingCartStep3Response.getPaymethodList().get(0);
            ChoosePaymentMethodView.paymentTitle.setText(PayMethod.instance(selectedMethod.getPaymethod()).strID());
        }
        // The change button is wired even when the list is empty. Its dialog then lists nothing,
        // and OK keeps the current choice.
        ChoosePaymentMethodView.ButtonArea.setOnClickListener(onPressChoosePaymentMethodButtonArea);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        // Clearing payFlag first matters because Android calls onNewIntent before onResume, so
        // onResume will not also open the failure screen. The intent must carry a data URI, since
        // its query is read directly.
        super.onNewIntent(intent);
        payFlag = false;
        // A transactionId query parameter sends the payment to presenter.linePay, whose reply is
        // handled under Api.LinePay. Without one the payment goes straight to the failure screen.
        if (intent.getData().getQueryParameter("transactionId") != null) {
            presenter.linePay(intent.getData().getQueryParameter("transactionId"));
        } else {
            //返回結果
            Bundle bundle = new Bundle();
            bundle.putString("checkOrder", Json.getInstance().voToString(checkOrder));
            bundle.putSerializable("shoopingCarDetail", shoopingCarDetail);
            E7lineApplication.IntentActy(PayfailActivity.class, false, bundle);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Once next has started a payment and ConfirmOrder has
        // built checkOrder, a return that did not pass through onNewIntent still has payFlag set,
        // so it opens the failure screen with the order and cart details.
        if (payFlag && checkOrder != null) {
            Bundle bundle = new Bundle();
            bundle.putString("checkOrder", Json.getInstance().voToString(checkOrder));
            bundle.putSerializable("shoopingCarDetail", shoopingCarDetail);
            E7lineApplication.IntentActy(PayfailActivity.class, false, bundle);
        }
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item only finishes this screen. The back_home item reopens MainActivity with
        // type "shoppingCart".
        if (item.getItemId() == android.R.id.home) { //返回鍵
            finish();
        } else if (item.getItemId() == R.id.back_home) {//回購物車
            Bundle bundle = new Bundle();
            bundle.putString("type", "shoppingCart");
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the activities
            // above it, this one included, instead of stacking a new copy.
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Both handled cases still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
    
    
    /**
     * 點選變更付款方式時的操作動作(打開dialog)
     */
    private View.OnClickListener onPressChoosePaymentMethodButtonArea = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter is handed the reply's own list, so it shows the sorted order from init.
            AlertDialogListAdapter arrayAdapter = new AlertDialogListAdapter(view.getContext(), shoppingCartStep3Response.getPaymethodList());
            View dialogLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.alert_dialog_list, null, false);
            ListView listView = (ListView) dialogLayout.findViewById(R.id.list_view_1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row tap only moves the check mark inside the dialog; selectedMethod
                    // changes only on OK.
                    arrayAdapter.setSelected(position);
                }
            });
            listView.setAdapter(arrayAdapter);
            // The dialog opens with the current selectedMethod checked, or the first row when
            // none is set.
            arrayAdapter.setSelected(0);
            if (selectedMethod != null) {
                // setSelectedBy matches by pay method code and leaves row 0 checked when nothing
                // matches.
                arrayAdapter.setSelectedBy(selectedMethod);
            }
            
            
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setNegativeButton(R.string.cancel, null);
            builder.setView(dialogLayout);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // An empty list leaves nothing to select, so the current choice is kept.
                    if (arrayAdapter.getCount() > 0) {
                        // setSelected(0) before the dialog opened ensures a valid index here
                        // whenever the list has rows.
                        selectedMethod = arrayAdapter.getSelectedObject();
                        ChoosePaymentMethodView.paymentTitle.setText(PayMethod.instance(selectedMethod.getPaymethod()).strID());
                    }
                }
            });
            builder.show();
        }
    };
    
    /**
     * 點選使用優惠碼時的操作動作
     */
    private View.OnClickListener onPressSendCouponOrDiscount = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Acts on the tab chosen last. In the no-discount state it only clears the flags and
            // sends nothing.
            if (currentTopStyle == -1) { // 取消使用優惠碼
                shoppingCartStep3Body.setUsingE7linePoint(false);
                shoppingCartStep3Body.setCouponCode(null);
            } else if (currentTopStyle == 0) { // 使用優惠碼情況下後的操作
                // An empty code is not sent; the error line asks for one instead. A non-empty code
                // goes out with points off, and an error reply is shown as text by successView.
                String code = UseDiscountView.InputCouponCode.getText().toString();
                if (!code.isEmpty()) {
                    shoppingCartStep3Body.setUsingE7linePoint(false);
                    shoppingCartStep3Body.setCouponCode(code);
                    presenter.callApiShoppingCartStep3Calculation(shoppingCartStep3Body);
                } else {
                    DisplayErrorMessage.setVisibility(view.VISIBLE);
                    DisplayErrorMessage.setText(R.string.請輸入優惠碼);
                }
            } else if (currentTopStyle == 1) { // 使用點數扣抵
                // Here points are re-sent with the plain calculation call, whereas selecting the
                // points tab uses callApiShoppingCartStep3Calculation2.
                shoppingCartStep3Body.setUsingE7linePoint(true);
                shoppingCartStep3Body.setCouponCode(null);
                presenter.callApiShoppingCartStep3Calculation(shoppingCartStep3Body);
            }
        }
    };
    
    /**
     * 點擊事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tab sets currentTopStyle first, so the send button knows which mode applies.
            switch (view.getId()) {
                case R.id.NotUsePoint: // 不使用點數
                    currentTopStyle = -1;
                    notUsePointLayoutStyle();
                    shoppingCartStep3Body.setCouponCode(null);
                    shoppingCartStep3Body.setUsingE7linePoint(false);
                    // Requesting plain step 3 with no coupon and no points restores the
                    // undiscounted table. The reply lands in the ShoppingCartStep3 branch of
                    // successView.
                    presenter.callApiShoppingCartStep3(shoppingCartStep3Body);
                    break;
                    
                case R.id.UseCoupon: // 使用優惠碼
                    currentTopStyle = 0;
                    useCouponLayoutStyle();
                    // Clearing the field stops a code typed earlier from being sent again.
                    UseDiscountView.InputCouponCode.setText("");
                    // 初始化站存
                    shoppingCartStep3Body.setCouponCode(null);
                    shoppingCartStep3Body.setUsingE7linePoint(false);
                    presenter.callApiShoppingCartStep3(shoppingCartStep3Body);
                    break;
                    
                case R.id.PointDiscount: // 使用點數
                    currentTopStyle = 1;
                    // No reset here: pointsDiscountLayoutStyle sets the body and recalculates
                    // itself.
                    pointsDiscountLayoutStyle();
                    break;
            }
        }
    };
    
    /**
     * 金流明細
     */
    private CalculationTableAdapter<CalculationItem> calculationTableAdapter = new CalculationTableAdapter<CalculationItem>() {
        @Override
        public void onBindViewHolder(CalculationTableAdapter<CalculationItem>.ViewHolder holder, int position) {
            // A null item leaves the recycled row showing whatever it was last bound to.
            CalculationItem item = getItem(position);
            if (item != null) {
                // Empty colour strings restore the default text colour. A non-empty value must be
                // a format Color.parseColor accepts, such as "#RRGGBB", or it throws
                // IllegalArgumentException.
                if (!item.getLabelColor().isEmpty()) {
                    holder.holderTitle.setTextColor(Color.parseColor(item.getLabelColor()));
                } else {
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
    
    @Override
    public void okBack() {
        // DialogBack confirmation. Copies the chosen pay method onto the order detail and confirms
        // the order when a network is available; otherwise nothing further happens here.
        // selectedMethod must be set before this runs.
        shoopingCarDetail.setPaymethod(selectedMethod.getPaymethod());
        if (E7lineApplication.checkNetwork()) {
            presenter.confirmOrder(shoopingCarDetail);
        }
    }
    
    @Override
    public void cancelBack() {
    
    }
    
    public void okkBack() {
    
    }
    
    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // A quick second tap is ignored, so the final order is not submitted twice.
                if (Utils.isFastDoubleClick()) {//防止短時間內連續點擊
                } else {
                    if (selectedMethod != null) {
                        // payFlag is raised before the request, so onResume can treat a later
                        // return without a result as a failed payment.
                        payFlag = true;
                        sendShoppingCartFinalApi();
                    } else {
                        E7lineApplication.Warning(getString(R.string.select_pay_type), null);
                    }
                }
                break;
        }
    }
    
    /**
     * 確認付款
     */
    private void sendShoppingCartFinalApi() {
        if (selectedMethod != null && shoppingCartStep3Body != null) {
            // Converts the chosen code to the PayMethod enum for the body, then sends the body's
            // HTTP form. The reply arrives in successView under Api.ShoppingCartFinal.
            shoppingCartStep3Body.setPayCode(PayMethod.instance(selectedMethod.getPaymethod()));
            presenter.callApiShoppingCartFinal(shoppingCartStep3Body.getHttpBody());
        }
    }
    
    private void launchUri(String uri) {
        // Opens the URI in whatever app handles ACTION_VIEW for it, such as the store listing for
        // a market: URI.
        Uri launchUrl = Uri.parse(uri);
        Intent i = new Intent(Intent.ACTION_VIEW, launchUrl);
        startActivity(i);
    }
    
    /**
     * 提示安裝 LINE
     */
    private void confirmLineInstall(Context context) {
        // Tapping outside does not dismiss the prompt. Install opens the store page for the LINE
        // app, and cancel only closes the prompt and leaves the user on this screen.
        new AlertDialog.Builder(context).setTitle("LINE Pay").setMessage(getString(R.string.linepay_confirm))
                .setCancelable(false).setPositiveButton(getString(R.string.linepay_install),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //開啟GP商城
                                launchUri("market://details?id=jp.naver.line.android");
                            }
                        }).setNegativeButton(getString(R.string.linepay_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            
            }
        }).show();
    }
    
    /**
     * 回主頁
     */
    private void toMain() {
        // Used after a client error. Opens ShoopingDetailActivity for the same cart type with sold
        // set to "true", reusing an existing instance through CLEAR_TOP and SINGLE_TOP, then
        // finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putString("cartType", shoopingCarDetail.getCartType());
        bundle.putString("sold", "true");
        Intent intent = new Intent(getApplicationContext(), ShoopingDetailActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    
    /**
     * 開啟 LINE Pay，未安裝或版本過舊時提示安裝
     */
    private void toLinePay(String uri) {
        try {
            // The LINE Pay URI is launched only if the LINE app is installed with versionCode 230
            // or higher. For example, versionCode 229 or a NameNotFoundException both lead to the
            // install prompt.
            PackageInfo pi = getPackageManager().getPackageInfo("jp.naver.line.android", 0);
            
            if (230 <= pi.versionCode) {
                launchUri(uri);
            } else {
                confirmLineInstall(this);
            }
            
        } catch (PackageManager.NameNotFoundException e) {
            confirmLineInstall(this);
        }
    }
    
    @Override
    public void successView(Api state, Object object) {
        // A "401" payload is checked before the state, so for any call it runs cleanAll and opens
        // LoginActivity.
        if ("401".equals(object)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (Api.ClientError.equals(state)) {
            try {
                // A ClientError payload must be a JSON string with a "Message" field. If parsing
                // fails, a dialog with only the status code is shown.
                AlertWindow.Warning((new JSONObject((String) object)).getString("Message") + "(400)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the message leaves this screen through toMain.
                        toMain();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                AlertWindow.Warning("(400)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toMain();
                    }
                });
            }
        } else if (Api.ShoppingCartStep3.equals(state)) {
            // Only cart type, delivery code and table are copied into the reply kept since init,
            // so its pay methods and points stay as first loaded.
            ShoppingCartStep3Response step3Response = (ShoppingCartStep3Response)object;
            shoppingCartStep3Response.setCartType(step3Response.getCartType());
            shoppingCartStep3Response.setDeliveryCode(step3Response.getDeliveryCode());
            shoppingCartStep3Response.setCalculationTable(step3Response.getCalculationTable());
            calculationTableAdapter.setList(step3Response.getCalculationTable());
        } else if (Api.ShoppingCartFinal.equals(state)) {
            // Errors arrive as a two-item array: index 0 is the status code and index 1 a JSON
            // body. For example, status "500" with a body whose Message is "X" becomes "X(500)",
            // and an unparseable body gives just "(500)". This error appears in a dialog, unlike
            // calculation errors.
            if (object instanceof String[]) {
                String[] errorArray = (String[])object;
                String errorMessage = "";
                try {
                    errorMessage = (new JSONObject(errorArray[1])).optString("Message");
                } catch (JSONException e) {
                    errorMessage = "";
                }
                errorMessage = errorMessage + "(" + errorArray[0] + ")";
                E7lineApplication.Warning(errorMessage, null);
            } else {
                shoppingCartFinalResponse = (ShoppingCartFinalResponseImp) object;
                // The new order number goes onto the detail before confirmOrder, whose reply
                // arrives under Api.ConfirmOrder.
                shoopingCarDetail.setNewOrderNo(shoppingCartFinalResponse.getOrderNo());
                shoopingCarDetail.setPaymethod(selectedMethod.getPaymethod());
                if (E7lineApplication.checkNetwork()) {//網路已連線
                    presenter.confirmOrder(shoopingCarDetail);
                }
            }
        } else if (Api.ShoppingCartStep3Calculation.equals(state)) {
            if (object instanceof String[]) {
                String[] errorMessageArray = (String[]) object;
                
                String errorMessage = "";
                try {
                    errorMessage = (new JSONObject(errorMessageArray[1])).optString("Message");
                } catch (JSONException e) {
                    errorMessage = "";
                }
                errorMessage = errorMessage + "(" + errorMessageArray[0] + ")";
                
                // Calculation errors use the same array format but are shown inline under the
                // discount panel, and the table keeps its previous values.
                DisplayErrorMessage.setText(errorMessage);
            } else {
                ShoppingCartStep3CalculationResponse calculationResponse = (ShoppingCartStep3CalculationResponseImp) object;
                shoppingCartStep3Response.setCartType(calculationResponse.getCartType());
                shoppingCartStep3Response.setDeliveryCode(calculationResponse.getDeliveryCode());
                shoppingCartStep3Response.setCalculationTable(calculationResponse.getCalculationTable());
                calculationTableAdapter.setList(calculationResponse.getCalculationTable());
            }
        } else if (Api.ConfirmOrder.equals(state)) {
            // The local cart rows for this cart type are deleted once the order is confirmed,
            // before routing.
            E7lineApplication.goodsDao.deleteCar(shoppingCartStep3Body.getCartType(), shoopingCarDetail.getCartType());
            E7lineApplication.specDao.deleteCar(shoppingCartStep3Body.getCartType(), shoopingCarDetail.getCartType());
            
            // checkOrder records the cart type, pay method, address, point type, coupon and each
            // product's category, ID, count and spec. From here on the failure redirects can pass
            // it to PayfailActivity.
            checkOrder = new CheckOrderImpl();
            ArrayList<CheckOrderProduct> checkOrderProductList = new ArrayList<>();
            
            checkOrder.setCartType(shoopingCarDetail.getCartType());
            checkOrder.setPayType(selectedMethod.getPaymethod());
            checkOrder.setUserAddress(shoopingCarDetail.getUserAddress());
            checkOrder.setPointType(shoopingCarDetail.getPointType());
            checkOrder.setCouponCode(shoopingCarDetail.getCouponCode());
            
            for (int i = 0; i < shoopingCarDetail.getProductList().size(); i++) {
                CheckOrderProduct checkOrderProduct = new CheckOrderProductImpl();
                checkOrderProduct.setCategory(shoopingCarDetail.getProductList().get(i).getCategory());
                checkOrderProduct.setProductID(shoopingCarDetail.getProductList().get(i).getProductID());
                checkOrderProduct.setNum(shoopingCarDetail.getProductList().get(i).getNum());
                checkOrderProduct.setSpecID(shoopingCarDetail.getProductList().get(i).getSpecID());
                checkOrderProductList.add(checkOrderProduct);
            }
            checkOrder.setProductList(checkOrderProductList);
            
            Bundle bundle = new Bundle();
            bundle.putString("transactionType", "pay");
            bundle.putString("checkOrder", Json.getInstance().voToString(checkOrder));
            bundle.putSerializable("Data", shoopingCarDetail);
            // Routing order matters. A total of exactly the string "0" goes to FinishOrderActivity
            // whatever the method, so a value such as "0.00" falls through to the method checks.
            // Codes "B" and "E" open ChinaTrustActivity. "L" hands off to LINE Pay and keeps this
            // screen open, so the result comes back through onNewIntent or onResume. Any other
            // code finishes the order.
            if (shoopingCarDetail.getTotalFinalPrice().equals("0")) {
                AppApplication.IntentActy(FinishOrderActivity.class, true, bundle);
            } else if (("B").equals(selectedMethod.getPaymethod())) {
                AppApplication.IntentActy(ChinaTrustActivity.class, true, bundle);
            } else if (("E").equals(selectedMethod.getPaymethod())) {
                AppApplication.IntentActy(ChinaTrustActivity.class, true, bundle);
            } else if (("L").equals(selectedMethod.getPaymethod())) {
                toLinePay(shoopingCarDetail.getLinepayUrl());
            } else {
                AppApplication.IntentActy(FinishOrderActivity.class, true, bundle);
            }
        } else if (Api.ConsolidatedPayment.equals(state)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Data", shoopingCarDetail);
            bundle.putString("transactionType", "pay");
            // A non-empty checkout list sends the user to MergePayActivity; an empty one confirms
            // this order directly.
            if (shoopingCarDetail.getCheckoutOrderList().size() > 0) {
                AppApplication.IntentActy(MergePayActivity.class, true, bundle);
            } else {
                presenter.confirmOrder(shoopingCarDetail);
            }
        } else if (Api.LinePay.equals(state)) {
            // The reply is compared as the string "200". A match opens FinishOrderActivity, and
            // any other value opens PayfailActivity with the check order.
            if (object.equals("200")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", shoopingCarDetail);
                AppApplication.IntentActy(FinishOrderActivity.class, true, bundle);
            } else {
                //返回結果
                Bundle bundle = new Bundle();
                bundle.putString("checkOrder", Json.getInstance().voToString(checkOrder));
                bundle.putSerializable("shoopingCarDetail", shoopingCarDetail);
                E7lineApplication.IntentActy(PayfailActivity.class, false, bundle);
            }
        }
    }
    
    /**
     * Single-choice list for the pay method dialog. It keeps the list it is given, not a copy, and
     * tracks one checked row index, which is -1 until set.
     */
    private class AlertDialogListAdapter extends BaseAdapter {
        private LayoutInflater      layoutInflater    = null;
        private ArrayList<Paymethod> list              = null;
        public int                  selected          = -1;
        
        public AlertDialogListAdapter(Context context, ArrayList<Paymethod> list1) {
            list              = list1;
            layoutInflater    = LayoutInflater.from(context);
        }
        
        /**
         * Scans for the first row with the same pay method code. When none matches, selected keeps
         * its earlier value.
         */
        public void setSelectedBy(Paymethod item) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPaymethod().contentEquals(item.getPaymethod())) {
                        selected = i;
                        break;
                    }
                }
            }
        }
        
        //set list
        public void setLis(ArrayList<Paymethod> list1) {
            // Clears and refills the list object it already holds, so a list passed to the
            // constructor changes too.
            if (list != null) {
                list.clear();
            } else {
                list             = new ArrayList<>();
            }
            if (list1 != null) {
                list.addAll(list1);
            }
        }
        
        @Override
        public int getCount() {
            // A null list counts as empty, so the dialog can still open with no rows.
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        }
        
        @Override
        public Paymethod getItem(int position) {
            if (list != null) {
                return list.get(position);
            } else {
                return null;
            }
        }
        
        @Override
        public long getItemId(int position) {
            // Rows have no stable IDs; every row reports 0.
            return 0;
        }
        
        public Paymethod getSelectedObject() {
            // Callers must first set selected to an index inside the list, as the dialog does with
            // setSelected(0).
            if (list != null) {
                return list.get(selected);
            } else {
                return null;
            }
        }
        
        @SuppressLint("NotifyDataSetChanged")
        public void setSelected(int select) {
            selected = select;
            // Redraws every row, so only the new index shows as checked.
            notifyDataSetChanged();
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            
            // Rows use the platform single-choice layout and cache its text1 view in a tag-held
            // ViewHolder, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView           = layoutInflater.inflate(android.R.layout.select_dialog_singlechoice, null, false);
                viewHolder            = new ViewHolder();
                viewHolder.checkedTextView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checkedTextView.setText(PayMethod.instance(getItem(position).getPaymethod()).strID());
            // The checked state is set on both branches because a recycled row keeps the previous
            // row's state.
            if (selected == position) {
                viewHolder.checkedTextView.setChecked(true);
            } else {
                viewHolder.checkedTextView.setChecked(false);
            }
            return convertView;
        }
        
        private class ViewHolder {
            CheckedTextView checkedTextView = null;
        }
    }
    
}
