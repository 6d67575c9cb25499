/*
 * Lets the user choose how to discount a shopping cart: no discount, a coupon code, or points. The
 * cart arrives as JSON in the "ShoopingCarDetail" extra and the initial choice as "selectType".
 * The cart is parsed into the DataBinding model, point balances are shown, and the choices are
 * built as tags in a TagFlowLayout. Tapping next records the chosen tag index, stores it as the
 * point type, and sends the cart through the presenter. When successView receives
 * ShoppingCartAction, changeData adjusts the cart, which is serialized and returned with result
 * code 6 and the selection.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Point;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.presenter.ShoopingDetailPresenter;
import com.zalberex.e7linecloud.presenter.impl.ShoopingDetailPresenterImpl;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.e7linecloud.view.common.flowlayout.FlowLayout;
import com.zalberex.e7linecloud.view.common.flowlayout.TagAdapter;
import com.zalberex.e7linecloud.view.common.flowlayout.TagFlowLayout;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.util.Json;
import com.zalberex.wrapper.widget.spinner.SpinnerVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity implements View {
    private Toolbar toolbar;
    private TextView title_toolbar;
    private TagFlowLayout mFlowLayout;
    private LinearLayout layout_point, layout_coupon;
    private String[] tags;
    private TextView pointID, normalPoints, specialPoints, specialPointsText1, specialPointsText2, specialPointsHints;
    private Button next;
    private DataBinding dataBinding;
    private ShoopingDetailPresenter presenter;
    private ShoopingCarDetail shoopingCarDetail;
    private EditText couponCode;
    private TagAdapter<String> tagAdater;
    /**
     * Static, so the value outlives a single activity instance. onClick sets it and successView
     * reads it. Its initial "" matches no case in changeData.
     */
    private static String selectType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        title_toolbar.setText(getString(R.string.c_discount));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);

        // The presenter is built on the same binding, and Json fills that binding's model in
        // place. So shoopingCarDetail is the object the presenter works with.
        dataBinding = new DataBinding().setViewModel(this, ShoopingCarDetail.class);
        presenter = new ShoopingDetailPresenterImpl(dataBinding);

        Json.getInstance().stringToVo(getIntent().getExtras().getString("ShoopingCarDetail"), dataBinding.getModel());
        shoopingCarDetail = (ShoopingCarDetail) dataBinding.getModel();

        // Each balance is shown as its value followed by the R.string.point text.
        pointID.setText(shoopingCarDetail.getTotalPoints() + getString(R.string.point));
        normalPoints.setText(shoopingCarDetail.getNormalPoints() + getString(R.string.point));
        specialPoints.setText(shoopingCarDetail.getSpecialPoints() + getString(R.string.point));

        initFlow();
    }

    /**
     * The tag index is the selection code: 0 no discount, 1 coupon code, 2 points. The points tag
     * is offered only when the cart's point list is non-empty.
     */
    private void initFlow() {
        if (shoopingCarDetail.getPointList().size() > 0) {

            tags = new String[3];
            tags[0] = getString(R.string.not_use);
            tags[1] = getString(R.string.use_code);
            tags[2] = getString(R.string.e7line_points);

            List<SpinnerVo> pointList = new ArrayList<>();
            for (Point point : shoopingCarDetail.getPointList()) {
                pointList.add(new SpinnerVo(point.getPointID(), point.getPointTitle()));
            }
        } else {
            tags = new String[2];
            tags[0] = getString(R.string.not_use);
            tags[1] = getString(R.string.use_code);
        }
        // Cart type "W" swaps the special-points title and hides the second label and the hint.
        if (shoopingCarDetail.getCartType().equals("W")) {
            specialPointsText1.setText(getString(R.string.activity_points_title1));
            specialPointsText2.setVisibility(android.view.View.GONE);
            specialPointsHints.setVisibility(android.view.View.GONE);
        }

        LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout.setAdapter(tagAdater = new TagAdapter(tags) {
            @Override
            public android.view.View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText((String) o);
                return tv;
            }
        });

        // Hides the keyboard first so it does not stay over the panel that showView reveals.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(android.view.View view, int position, FlowLayout parent) {
                AppApplication.Hidekeyboard(couponCode);
                showView(position);
                return true;
            }
        });

        // The "selectType" extra must be a numeric string; anything else makes Integer.parseInt
        // throw NumberFormatException.
        tagAdater.setSelectedList(new int[]{Integer.parseInt(getIntent().getExtras().getString("selectType"))});
        showView(Integer.parseInt(getIntent().getExtras().getString("selectType")));
    }

    /**
     * 0 hides both panels, 1 shows the coupon panel, and 2 shows the points panel. Any other value
     * leaves visibility unchanged.
     */
    private void showView(int position) {
        switch (position) {
            case 0:
                layout_point.setVisibility(android.view.View.GONE);
                layout_coupon.setVisibility(android.view.View.GONE);
                break;
            case 1:
                layout_coupon.setVisibility(android.view.View.VISIBLE);
                layout_point.setVisibility(android.view.View.GONE);
                break;
            case 2:
                layout_point.setVisibility(android.view.View.VISIBLE);
                layout_coupon.setVisibility(android.view.View.GONE);
                break;
        }

    }

    /**
     * Applied after the cart request succeeds. "0" clears the coupon and resets pointID to "0"
     * when points exist. "1" keeps the coupon and resets pointID likewise. "2" clears the coupon
     * and sets pointID "1".
     */
    private void changeData(String data) {
        switch (data) {
            case "0":
                shoopingCarDetail.setCouponCode("");
                if (shoopingCarDetail.getPointList().size() > 0) {
                    shoopingCarDetail.setPointID("0");
                }
                break;
            case "1":
                if (shoopingCarDetail.getPointList().size() > 0) {
                    shoopingCarDetail.setPointID("0");
                }
                break;
            case "2":
                shoopingCarDetail.setCouponCode("");
                shoopingCarDetail.setPointID("1");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only ShoppingCartAction is handled: the cart is re-serialized with empty values included and
     * returned to the caller.
     */
    @Override
    public void successView(Api API, String jsonString) {
        switch (API) {
            case ShoppingCartAction:
                changeData(selectType);
                jsonString = Json.getInstance().voToStringEmpty(shoopingCarDetail);
                Intent intent = new Intent();
                intent.putExtras(AppApplication.GenBundle("ShoopingCarDetail", jsonString, "selectType", selectType));
                // The caller gets result code 6 with both the cart JSON and the selection code.
                setResult(6, intent);
                finish();
                break;
        }
    }

    @OnClick(R.id.next)
    public void onClick(android.view.View view) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.next:
                // Keeps the last element of the selected set, which with one selected tag is its
                // index. With none selected, selectType keeps its earlier static value.
                Iterator<Integer> iterator = mFlowLayout.getSelectedList().iterator();
                while (iterator.hasNext()) {
                    selectType = String.valueOf(iterator.next());
                }
                // An empty coupon code quietly stops here, and no request is sent.
                if ("1".equals(selectType)) {
                    if (couponCode.getText().toString().length() == 0) {
                        return;
                    }
                }
                // Choosing points with a total of "0" falls back to code "0", no discount.
                if ("2".equals(selectType)) {
                    if (shoopingCarDetail.getTotalPoints().equals("0")) {
                        selectType = "0";
                    }
                }

                shoopingCarDetail.setPointType(selectType);

                List<JSONObject> productList = new ArrayList<>();

                // Built from the first cart product with num "1", so the product list must have at
                // least one entry.
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObjectProduct = new JSONObject();
                try {
                    jsonObjectProduct.put("category", shoopingCarDetail.getProductList().get(0).getCategory());
                    jsonObjectProduct.put("productID", shoopingCarDetail.getProductList().get(0).getProductID());
                    jsonObjectProduct.put("num", "1");
                    jsonObjectProduct.put("specID", "");

                    productList.add(jsonObjectProduct);

                    jsonObject.put("category", "C");
                    jsonObject.put("productID", "");
                    jsonObject.put("productList", productList);
                    jsonObject.put("cartType", shoopingCarDetail.getCartType());
                    jsonObject.put("pointType", shoopingCarDetail.getPointType());
                    jsonObject.put("couponCode", shoopingCarDetail.getCouponCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The screen closes only once successView receives ShoppingCartAction; until then
                // the user stays on this page.
                presenter.getProductToCart(shoopingCarDetail);
                break;
        }

    }
}
