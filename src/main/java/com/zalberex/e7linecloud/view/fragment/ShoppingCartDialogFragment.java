/*
 * Shows a bottom-anchored dialog where the user picks a spec, a delivery method and a quantity for
 * one goods item, then adds it to the cart or buys it now. onCreateView reads "type" and "goods"
 * from the arguments, builds the spec and delivery tag lists, and wires single-choice tag
 * listeners that store the chosen spec id and delivery method in fields. On send, onClick checks
 * the quantity, spec and delivery choice and the cart total against the current maximum order. It
 * then opens login if no server key is stored, or calls the presenter's ShoppingCartStep1.
 * successView takes that response, merges or inserts the product into the local goods store,
 * refreshes stored products, and then opens the cart detail screen or shows a toast and dismisses.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.DeliveryMethod;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoppingCarTag;
import com.zalberex.e7linecloud.bean.ShoppingCartStep1Response;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.e7linecloud.bean.impl.DeliveryMethodImpl;
import com.zalberex.e7linecloud.bean.impl.GoodsImpl;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.bean.impl.ShoppingCarTagImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.adapter.FormatTagAdapter;
import com.zalberex.e7linecloud.presenter.impl.GoodsPresenterImpl;
import com.zalberex.e7linecloud.tools.CategoryType;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.ShoopingDetailActivity;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.e7linecloud.view.common.flowlayout.FlowLayout;
import com.zalberex.e7linecloud.view.common.flowlayout.TagFlowLayout;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.util.Preferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShoppingCartDialogFragment extends DialogFragment implements View.OnClickListener,
        com.zalberex.e7linecloud.View, View2 {

    private TagFlowLayout deliverFlowLayout, specFlowLayout;
    private ImageView add_amount, sub_amount, good_image;
    private TextView send, title, price, none;
    private EditText amount;
    private Button closeButton;
    private GoodsPresenter presenter;
    /**
     * Tag lists for the two flow layouts, kept at the same index as goods.getSpecList() and
     * goods.getDeliveryMethodList(); status 1 marks the selected tag and 0 the others.
     */
    private ArrayList<ShoppingCarTag> datas = new ArrayList<>(), specData = new ArrayList<>();
    private FormatTagAdapter tagAdater, specAdater;
    /**
     * Stays null until a delivery tag is tapped, so send treats null as "no delivery chosen"; one
     * instance is reused and overwritten on later taps.
     */
    private DeliveryMethod deliveryMethod = null;
    private Goods goods;
    /**
     * type comes from the arguments and decides the path after a successful add ("buyNow" or not);
     * specId stays empty until a spec tag is tapped.
     */
    private String type = "", specId = "";
    /**
     * Set on the first spec tap and never cleared, so send only needs to know that some spec was
     * picked.
     */
    private boolean specIsChoose = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the default frame; onStart supplies the background, position and size of the
        // window instead.
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme_DeviceDefault_Dialog);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root size is not used; onStart sets the
        // window to full width and content height.
        View v = inflater.inflate(R.layout.shopping_cart_dialog, null);
        // Requires arguments holding both "type" and "goods"; the goods string is turned into a
        // GoodsImpl that all later steps read and change.
        type = getArguments().getString("type");
        goods = new GoodsImpl(getArguments().getString("goods"));
        specFlowLayout = (TagFlowLayout) v.findViewById(R.id.specText);
        deliverFlowLayout = (TagFlowLayout) v.findViewById(R.id.deliverWay);
        good_image = (ImageView) v.findViewById(R.id.good_image);
        add_amount = (ImageView) v.findViewById(R.id.add_amount);
        sub_amount = (ImageView) v.findViewById(R.id.sub_amount);
        send = (TextView) v.findViewById(R.id.send);
        title = (TextView) v.findViewById(R.id.title);
        price = (TextView) v.findViewById(R.id.price);
        amount = (EditText) v.findViewById(R.id.amount);
        none = (TextView) v.findViewById(R.id.none);
        closeButton = (Button) v.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // One tag per spec, in list order, so a tag position can index goods.getSpecList()
        // directly in the click listener below; with no specs the spec area is hidden and the
        // "none" view shown, and send skips the spec check.
        if (goods.getSpecList().size() != 0) {
            for (int i = 0; i < goods.getSpecList().size() ; i++) {
                ShoppingCarTag tag = new ShoppingCarTagImpl();
                tag.setTagTitle(goods.getSpecList().get(i).getSpecTitle());
                tag.setStatus(0);
                specData.add(tag);
            }
        } else {
            specFlowLayout.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }
        // The same drawable is used while loading and on a failed load, so the image view is never
        // left blank.
        Picasso.with(getActivity()).load(goods.getSmallPhoto())
                .error(R.drawable.a_thisweek_img)
                .placeholder(R.drawable.a_thisweek_img)
                .into(good_image);
        ImageUtils.setImageView(good_image);
        title.setText(goods.getTitle());
        price.setText("$" + goods.getListPrice());
        // Delivery tags keep the method code as their tag id, which the delivery click listener
        // copies into deliveryMethod.
        for (int i = 0; i < goods.getDeliveryMethodList().size(); i++) {
            ShoppingCarTag tag = new ShoppingCarTagImpl();
            DeliveryMethod deliver = goods.getDeliveryMethodList().get(i);
            tag.setTagTitle(deliver.getText());
            tag.setTagID(deliver.getCode());
            tag.setStatus(0);
            datas.add(tag);
        }
        send.setOnClickListener(this);
        add_amount.setOnClickListener(this);
        sub_amount.setOnClickListener(this);
        specAdater =  new FormatTagAdapter(specData, specFlowLayout);
        specFlowLayout.setAdapter(specAdater);
        tagAdater =  new FormatTagAdapter(datas, deliverFlowLayout);
        deliverFlowLayout.setAdapter(tagAdater);
        // Single choice: the tapped spec gets status 1 and mode "1" on the matching goods spec,
        // all others get 0 and "0"; insertData later finds the chosen spec by that mode "1".
        specFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                specIsChoose = true;
                for (int i = 0 ; i < specData.size() ; i++) {
                    if (i == position) {
                        specData.get(i).setStatus(1);
                        goods.getSpecList().get(i).setMode("1");
                        goods.getSpecList().get(i).setSpecTitle(specData.get(i).getTagTitle());
                        // The last tapped spec id is kept for goods.setSelectedSpecID and for the
                        // per-spec lookup in addData.
                        specId = goods.getSpecList().get(i).getSpecID();
                    } else {
                        specData.get(i).setStatus(0);
                        goods.getSpecList().get(i).setMode("0");
                    }
                }
                specAdater.notifyDataChanged();
                return false;
            }
        });
        deliverFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0 ; i < datas.size() ; i++) {
                    if (i == position) {
                        datas.get(i).setStatus(1);
                        String deliveryId = datas.get(i).getTagID();
                        String deliveryTitle = datas.get(i).getTagTitle();
                        // Only the tapped tag's code and title are copied; tapping another tag
                        // later overwrites them in place.
                        if (deliveryMethod == null) {
                            deliveryMethod = new DeliveryMethodImpl();
                        }
                        deliveryMethod.setCode(deliveryId);
                        deliveryMethod.setText(deliveryTitle);
                    } else {
                        datas.get(i).setStatus(0);
                    }
                }
                tagAdater.notifyDataChanged();
                return false;
            }
        });
        // The presenter gets this fragment as both of its view arguments; the ShoppingCartStep1
        // response is handled in successView.
        presenter = new GoodsPresenterImpl(this , this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_white_fill));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_amount:
                // Decrements only when the field parses to more than 1, so the buttons never go
                // below 1; for example "3" becomes "2", while "1" or an empty field shows the
                // "less than 1" toast.
                if (!TextUtils.isEmpty(amount.getText().toString()) && Integer.parseInt(amount.getText().toString()) > 1) {
                    int cur = Integer.parseInt(amount.getText().toString());
                    amount.setText(String.valueOf(cur - 1));
                } else {
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.goods_amount_less_1), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_amount:
                // Increments when the field is empty (giving 1) or at most max - 1; with a current
                // maximum order of "5", "4" becomes "5" and "5" shows the "exceeds" toast.
                if (TextUtils.isEmpty(amount.getText().toString()) || Integer.parseInt(amount.getText().toString()) <= Integer.parseInt(goods.getCurrentMaximunOrder()) - 1) {
                    int cur = TextUtils.isEmpty(amount.getText().toString()) ? 0 : Integer.parseInt(amount.getText().toString());
                    amount.setText(String.valueOf(cur + 1));
                } else {
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.goods_amount_exceeds), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.send:
                // Checks run in order: quantity, then spec (only when specs exist), then delivery
                // method, then the cart limit; the first failing check shows its toast and
                // returns.
                if (TextUtils.isEmpty(amount.getText().toString()) || amount.getText().toString().equals("0")) {
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.amount_not_zero), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (specData.size() > 0) {
                    if (!specIsChoose) {
                        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.style_not_select), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (deliveryMethod == null) {
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.choose_shipping), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The area is chosen by comparing the goods category with
                // CategoryType.Enterprise's raw value; together with the delivery code and product
                // id it picks which stored total to read.
                WhichCar area = goods.getCategory().contentEquals(CategoryType.Enterprise.getRawValue()) ? WhichCar.企業專區 : WhichCar.一般專區;
                int amt = E7lineApplication.goodsDao.checkGoodsTotalAmount2(area, deliveryMethod.getDeliveryCode(), goods.getProductID());
                int currentOrderMax = Integer.parseInt(goods.getCurrentMaximunOrder());
                int buyingMax = Integer.parseInt(amount.getText().toString());
                // The quantity already counted for this product plus the new quantity must not
                // pass the current maximum order; for example, with a maximum of 5 and 3 already
                // counted, buying 2 gives 5 and goes on, but buying 3 gives 6 and shows the toast.
                if (amt + buyingMax <= currentOrderMax) {
                    // The quantity and chosen spec are written onto goods before either branch
                    // below, so the presenter call sends them.
                    goods.setQty("" + buyingMax);
                    goods.setSelectedSpecID(specId);
                    if (deliveryMethod != null) {
                        // Not logged in yet: go to the login screen first
                        if (TextUtils.isEmpty(Preferences.getInfo("serverKey"))) {
                            AppApplication.IntentActy(LoginActivity.class, false, null);
                        } else {
                            presenter.ShoppingCartStep1(goods, deliveryMethod.getDeliveryCode());
                        }
                    }
                }else{
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.goods_amount_exceeds), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

    @Override
    public void successView(Api api, Object key) {
        // The model reports a 401 as the string "401" under the same Api key.
        if ("401".equals(key)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else if (api.equals(Api.ShoppingCartStep1)) {
            // The key is cast to ShoppingCartStep1Response only under the ShoppingCartStep1 api; a
            // response that is not a success only shows its error message.
            ShoppingCartStep1Response response = (ShoppingCartStep1Response) key;
            if (response.isSuccess()) {
                WhichCar area = goods.getCategory().contentEquals(CategoryType.Enterprise.getRawValue()) ? WhichCar.企業專區 : WhichCar.一般專區;
                // A positive stored amount sends the product to addData, which enforces the limit
                // again and merges with an existing spec row; zero inserts a new row.
                int amt = E7lineApplication.goodsDao.checkGoodsTotalAmountIOSVersion(area, deliveryMethod.getDeliveryCode(), goods.getProductID());
                boolean isSuccessAdd;
                if(amt>0) {
                    isSuccessAdd = addData(goods, deliveryMethod.getDeliveryCode(), amt);
                }else{
                    isSuccessAdd = insertData(goods , deliveryMethod.getDeliveryCode());
                }
                // Stored goods for the response's delivery code are refreshed from the returned
                // products after the local write, whether or not that write succeeded.
                E7lineApplication.goodsDao.updateGoodsWithProductVoList(response.getDeliveryCode(), response.getProducts());
                if (isSuccessAdd) {
                    // "buyNow" opens the detail screen with the area string and the delivery
                    // code's raw value as "cartType", without dismissing the dialog; any other
                    // type shows the custom add-to-cart toast and dismisses.
                    if (type.equals("buyNow")) {
                        Bundle bundle = new Bundle();
                        if (goods.getCategory().contentEquals(CategoryType.Enterprise.getRawValue())) {
                            bundle.putString("area", WhichCar.企業專區.str());
                        } else {
                            bundle.putString("area", WhichCar.一般專區.str());
                        }
                        bundle.putString("cartType" , deliveryMethod.getDeliveryCode().getRawValue());
                        AppApplication.IntentActy(ShoopingDetailActivity.class, false, bundle);
                    }else{
                        View toastLayout = getLayoutInflater().inflate(R.layout.customer_toast_add_cart_layout , (ViewGroup) getActivity().findViewById(R.id.copy_toast));
                        E7lineApplication.customerToast(getActivity() , toastLayout);
                        getDialog().dismiss();
                    }
                }else{
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.goods_amount_exceeds), Toast.LENGTH_SHORT).show();
                }
            } else {
                E7lineApplication.Warning(response.getErrorMessage(), null);
            }
        }
    }

    /**
     * Copies the goods fields into a new ProductImpl, strips "NT." from the list price, and takes
     * the quantity from the amount field. The spec whose mode is "1" becomes the product's spec id
     * and title; if several had mode "1", the last one wins. The product is written to both
     * goodsDao and specDao, and the method always returns true.
     */
    private boolean insertData(Goods goods , DeliveryCode deliveryCode) {
        Product product = (Product) ViewObject.voBinding(goods, new ProductImpl());
        product.setListPrice(product.getListPrice().replace("NT." , ""));
        product.setCarType(deliveryCode.getRawValue());
        product.setNum(amount.getText().toString());
        for (int i = 0 ; i < product.getSpecList().size() ; i++) {
            if (product.getSpecList().get(i).getMode().equals("1")) {
                product.setSpecID(product.getSpecList().get(i).getSpecID());
                product.setSpecTitle(product.getSpecList().get(i).getSpecTitle());
            }
        }
        E7lineApplication.goodsDao.insert(product);
        E7lineApplication.specDao.insert(product);
        return true;
    }

    /**
     * Re-checks the limit with the stored amount passed in: with a maximum of 5, a stored amount
     * of 4 and a quantity of 2, it returns false and the caller shows the "exceeds" toast.
     */
    private boolean addData(Goods goods , DeliveryCode deliveryCode , int amt) {
        int buyAmount = Integer.parseInt(amount.getText().toString());
        int maxAmount = Integer.parseInt(this.goods.getCurrentMaximunOrder());
        if (amt + buyAmount > maxAmount) {
            return false;
        }
        // Looks up the amount already stored for this category, cart type, product and chosen spec
        // id, so different specs of one product stay in separate rows.
        int specAmt = E7lineApplication.goodsDao.checkGoodSpec(this.goods.getCategory() , deliveryCode.getRawValue() , this.goods.getProductID() , specId);
        // When the same spec is already stored, its row is updated to the summed quantity, for
        // example 2 stored plus 1 bought gives "3". Otherwise the spec is inserted as a new row
        // through insertData.
        if (specAmt != 0) {
            Product product = (Product) ViewObject.voBinding(goods, new ProductImpl());
            product.setListPrice(product.getListPrice().replace("NT.", ""));
            product.setCarType(deliveryCode.getRawValue());
            product.setNum(String.valueOf(buyAmount + specAmt));
            product.setSpecID(specId);
            E7lineApplication.goodsDao.updateSpecProduct(product);
        }else{
            insertData(this.goods ,deliveryCode);
        }
        return true;
    }

    @Override
    public void successView(Api api, String key) {

    }
}
