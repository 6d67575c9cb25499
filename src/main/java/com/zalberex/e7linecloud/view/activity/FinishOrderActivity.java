/*
 * Shows the finished order's summary, built from a ShoopingCarDetail passed under "Data": the fees
 * and totals get an "NT." prefix, and the orders appear in an expandable list. When the cart holds
 * e-tickets, the first order's number is sent to the presenter, and the returned name and
 * description pairs are shown in a dialog capped at half the screen height. The back key and the
 * next button both return to MainActivity with resultCode "003". initData must run before init,
 * because init reads the cart detail that initData loads.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.presenter.ETicketPresenter;
import com.zalberex.e7linecloud.presenter.adapter.FinishOrderAdapter;
import com.zalberex.e7linecloud.presenter.impl.ETicketPresenterImpl;
import com.zalberex.e7linecloud.view.common.ETicketDataObject;
import com.zalberex.e7linecloud.view.common.ETicketDialog;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.e7linecloud.view.common.WrapExpandableListView;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinishOrderActivity extends BaseActivity implements View {

    private Toolbar toolbar;
    private TextView title_toolbar;
    private WrapExpandableListView listView;
    private ArrayList<Order> data;
    private Button next;
    private FinishOrderAdapter adapter;
    private TextView shippingFee;
    private TextView subTotalPrice;
    private TextView availablePoints;
    private TextView processingFee;
    private TextView totalFinalPrice;

    private ArrayList<Product> detailData;
    private DataBinding dataBinding;
    private ShoopingCarDetail shoopingCarDetail;
    private TextView aggregatepPrice;

    private ETicketPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_order);

        // Order matters: initData loads the cart detail and fills the fee fields, and init then
        // builds the adapter from that detail's order list.
        initData();
        init();
        adapter.notifyDataSetChanged();
    }

    private void init() {

        title_toolbar.setText(getString(R.string.finish));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        data = shoopingCarDetail.getOrderList();
        // The same order list is passed as both adapter arguments.
        adapter = new FinishOrderAdapter(this, data, data);
        listView.setAdapter(adapter);
    }

    //Data的存取
    private void initData() {
        dataBinding = new DataBinding().setViewModel(this, ShoopingCarDetail.class);
        // The intent must have extras containing a serializable ShoopingCarDetail under "Data".
        shoopingCarDetail = (ShoopingCarDetail) getIntent().getExtras()
                .getSerializable("Data");
        NT();
        presenter = new ETicketPresenterImpl(this);
        // 如果壯烈資料有電子票券 => 則把電子票券List拿去執行Api
        if (shoopingCarDetail.getHasETicket()) {
            // Only the first order's number is sent, so the order list must not be empty when
            // e-tickets are present.
            String orderNo = shoopingCarDetail.getOrderList().get(0).getOrderNo();
            presenter.sendETicket(orderNo);
        }
    }

    private void NT() {
        shippingFee.setText("NT." + shoopingCarDetail.getShippingFee());
        subTotalPrice.setText("NT." + shoopingCarDetail.getSubTotalPrice());
        availablePoints.setText("NT." + shoopingCarDetail.getAvailablePoints());
        processingFee.setText("NT." + shoopingCarDetail.getProcessingFee());
        totalFinalPrice.setText("NT." + shoopingCarDetail.getTotalFinalPrice());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 means holding the back key triggers the return only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {     //點返回鍵

            back();
        }
        return false;
    }


    @OnClick(R.id.next)
    public void onClick(android.view.View v) {
        // A tap that comes right after the previous one is ignored, so a double tap does not start
        // MainActivity twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.next:
                back();
                break;
        }
    }

    private void back() {
        Bundle bundle = new Bundle();
        bundle.putString("resultCode", "003");
        Intent intent = new Intent(FinishOrderActivity.this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it, including this one, closed, and it receives the intent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    // 接收 view 從 control 傳回來的資料
    @Override
    public void successView(Api api, String data) {
        if (Api.SendETicket.equals(api)) {
            JSONArray jsonArray = null;
            try {
                // A body that is not a JSON array leaves jsonArray null, and the null check below
                // then shows no dialog.
                jsonArray = new JSONArray(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (jsonArray == null || jsonArray.length() < 1) {
                // dialog 告知有問題。 暫無
            } else {
                ArrayList<ETicketDataObject> eTicketDataObjects = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Each entry is expected to be an object with "Name" and "Desc"; optString
                        // gives an empty string for a missing key. An entry that fails to read is
                        // skipped, and the rest are still shown.
                        JSONObject riceEatSpend = (JSONObject) jsonArray.get(i);
                        String name = riceEatSpend.optString("Name");
                        String desc = riceEatSpend.optString("Desc");

                        ETicketDataObject eTicketDataObject = new ETicketDataObject(name, desc);
                        eTicketDataObjects.add(eTicketDataObject);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        // dialog 告知有問題。 暫無
                    }
                }

                final ETicketDialog eTicketDialog = new ETicketDialog(this, R.style.Dialog_FullScreen);
                boolean show = eTicketDialog.showDialog();
                if (show) {
                    // 拿到 商品展示元件
                    final RelativeLayout relativeLayout = eTicketDialog.getETicketStyle();
                    // 設置 Layout
                    eTicketDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // 設置 data
                    eTicketDialog.setETicketData(eTicketDataObjects);
                    // 調整 Layout 大小
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // 首先取得 最大高度
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            float screenHeight = dm.heightPixels;
                            WindowManager.LayoutParams params = eTicketDialog.getWindow().getAttributes();
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // Caps the dialog at half the screen; for example, 1920 px gives 960,
                            // so a 1200 px layout gets a 960 px window, while a 700 px one keeps
                            // WRAP_CONTENT.
                            if (relativeLayout.getHeight() > (float) (screenHeight / 2)) {
                                params.height = (int) (screenHeight / 2);
                            } else {
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            eTicketDialog.getWindow().setAttributes(params);
                        }
                    });
                }
            }
        }
    }
}
