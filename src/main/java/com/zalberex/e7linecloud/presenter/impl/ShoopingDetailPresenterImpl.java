/*
 * Drives the cart detail screen by reading cart items from the application-wide goods DAO and
 * building HttpBody requests for cart steps 1 and 2. It also forwards product, coupon and info
 * calls to ShoopingModelImpl. The DataBinding supplies the ShoopingCarDetail model, captured once
 * at construction, and the view, which is looked up again on every callback. Results come back
 * through apiResult with an object body for a View2, or through modelSuccess with a string for a
 * View. The bound view must implement whichever interface each call path uses.
 */
package com.zalberex.e7linecloud.presenter.impl;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.model.ShoopingModel;
import com.zalberex.e7linecloud.model.impl.ShoopingModelImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.ShoopingDetailPresenter;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.DataBaseResult1;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;
import com.zalberex.wrapper.binding.DataBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ShoopingDetailPresenterImpl implements ShoopingDetailPresenter {
    private ShoopingModel shoopingModel;
    /**
     * Captured once in the constructor; only its cart type is read, by
     * getProductToCart(ShoopingCarDetail).
     */
    private ShoopingCarDetail shoopingCarDetail;
    private DataBinding dataBinding;

    public ShoopingDetailPresenterImpl(DataBinding dataBinding) {
        this.shoopingModel = new ShoopingModelImpl();
        this.dataBinding = dataBinding;
        // Throws ClassCastException unless the binding's model is a ShoopingCarDetail, and throws
        // NullPointerException if dataBinding is null.
        shoopingCarDetail = (ShoopingCarDetail) dataBinding.getModel();
    }

    @Override
    public HashMap<DeliveryCode, DataBaseResult1> readAllItemByWhichCar(WhichCar whichCar) {
        // Reads local storage synchronously and returns the items grouped by delivery code, with
        // no model call or callback involved.
        return E7lineApplication.goodsDao.selectByWhichCarAndCarType(whichCar);
    }

    @Override
    public void callApiShoppingCartStep1(WhichCar cartType, DeliveryCode deliveryCode, ArrayList<Product> toGroup) {
        // Step 1 and step 2 build identical bodies: cartType from WhichCar.str(), the raw delivery
        // code, an empty JSON object under addProduct and the product list. Only the model method
        // called at the end differs.
        HttpBody body = new HttpBody();
        body.add("cartType", cartType.str());
        body.add("deliveryCode", deliveryCode.getRawValue());
        JSONObject data = new JSONObject();
        body.add("addProduct", data);
        body.add("products", toGroup);
        shoopingModel.callApiShoppingCartStep1(this, body);
    }

    @Override
    public void callApiShoppingCartStep2(WhichCar cartType, DeliveryCode deliveryCode, ArrayList<Product> toGroup) {
        HttpBody body = new HttpBody();
        body.add("cartType", cartType.str());
        body.add("deliveryCode", deliveryCode.getRawValue());
        JSONObject data = new JSONObject();
        body.add("addProduct", data);
        body.add("products", toGroup);
        shoopingModel.callApiShoppingCartStep2(this, body);
    }

    @Override
    public void apiResult(Api api, Object body) {
        // The view is fetched for each result rather than stored, so it is whatever the binding
        // holds at callback time. It must implement View2 or the cast throws.
        View2 view2 = (View2) dataBinding.getView();
        view2.successView(api, body);
    }


    @Override
    public void getProductToCart(String category, String cartType) {
        // A new detail object is built, so the constructor-bound shoopingCarDetail is left
        // untouched.
        ShoopingCarDetail shoopingCarDetail = new ShoopingCarDetailImpl();
        shoopingCarDetail.setCategory(category);
        shoopingCarDetail.setCartType(cartType);
        // The application's int count for this category and cart type is stored as text, so a
        // count of 3 becomes "3".
        int cartLength = E7lineApplication.getCartsubtotal(shoopingCarDetail.getCategory(), cartType);
        shoopingCarDetail.setCartsubtotal(String.valueOf(cartLength));
        // The DAO fills the detail's own product list in place, so this must run before the model
        // call that sends the detail.
        E7lineApplication.goodsDao.selectByCarType(shoopingCarDetail.getCategory(), shoopingCarDetail.getCartType(), shoopingCarDetail.getProductList());
        shoopingModel.getProductToCart(this, shoopingCarDetail);
    }

    @Override
    public void checkCoupon(String code) {
        shoopingModel.checkCoupon(this, code);
    }

    @Override
    public void getProductToCart(ShoopingCarDetail shoopingCarDetail) {
        // The cart type comes from the bound model, not from the argument
        int cartLength = E7lineApplication.getCartsubtotal(shoopingCarDetail.getCategory(), this.shoopingCarDetail.getCartType());
        // The subtotal is written into the caller's object, so the argument is modified in place.
        shoopingCarDetail.setCartsubtotal(String.valueOf(cartLength));
        shoopingModel.getProductToCart(this, shoopingCarDetail);
    }

    @Override
    public void getProductDetail(String category, String productID) {
        shoopingModel.getProductDetail(this, category, productID);
    }

    @Override
    public void sendInfo(String info) {
        shoopingModel.sendInfo(this, info);
    }

    @Override
    public void modelSuccess(Api api, String s) {
        // The view is looked up the same way as in apiResult, but here it must implement View.
        View view = (View) dataBinding.getView();
        view.successView(api, s);
    }
}
