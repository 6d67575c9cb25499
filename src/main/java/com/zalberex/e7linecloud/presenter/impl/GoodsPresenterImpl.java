/*
 * Serves product screens. Listing, sub-category and detail requests go to GoodsModelImpl, while
 * adding to the cart builds an HttpBody and sends it through ShoopingModelImpl. Both cart paths
 * choose the cart type from the goods category and include the items stored in
 * E7lineApplication.goodsDao for that cart and delivery code. Replies arrive at modelSuccess,
 * which routes them by Api.
 */
package com.zalberex.e7linecloud.presenter.impl;

import android.content.Context;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.GoodsSub;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.model.GoodsModel;
import com.zalberex.e7linecloud.model.ShoopingModel;
import com.zalberex.e7linecloud.model.impl.GoodsModelImpl;
import com.zalberex.e7linecloud.model.impl.ShoopingModelImpl;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.tools.CategoryType;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.HttpBody;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPresenterImpl implements GoodsPresenter {

    private GoodsModel goodsModel;
    private ShoopingModel shoopingModel;
    /**
     * goods receives String results and view2 receives the ShoppingCartStep1 result as an Object;
     * both are set by the constructor.
     */
    private View goods;
    private View2 view2;
    
    public GoodsPresenterImpl (View goods, View2 view2) {
        this.goods = goods;
        goodsModel = new GoodsModelImpl();
        shoopingModel = new ShoopingModelImpl();
        this.view2 = view2;
    }

    @Override
    public void doProductList(String category, String subCategoryId, String lastItemNum, ArrayList<Goods> data, boolean clear) {
        goodsModel.getProductList(this, category, subCategoryId, lastItemNum, data, clear);
    }

    @Override
    public void doSubCategory(String category, ArrayList<GoodsSub> goodsSub) {
        goodsModel.getSubCategory(this, category, goodsSub);
    }

    @Override
    public void ShoppingCartStep1(Goods goods, DeliveryCode deliveryCode) {
        // Only the Enterprise category maps to 企業專區, and every other category uses 一般專區;
        // getCategory must not return null here.
        WhichCar whichCar;
        if(goods.getCategory().contentEquals(CategoryType.Enterprise.getRawValue())){
            whichCar = WhichCar.企業專區;
        } else {
            whichCar = WhichCar.一般專區;
        }
        // The stored items for this cart type and delivery code are sent as products, next to the
        // new product under addProduct.
        ArrayList<Product> carItemArray = E7lineApplication.goodsDao.getAllItemsInCarType(whichCar, deliveryCode);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category", goods.getCategory());
            jsonObject.put("productID", goods.getProductID());
            jsonObject.put("qty", goods.getQty());

            // specID is added only when a spec was chosen, so an empty ID leaves the key out; a
            // null ID would throw.
            if(!goods.getSelectedSpecID().isEmpty()){
                jsonObject.put("specID", goods.getSelectedSpecID());
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        HttpBody body = new HttpBody();
        body.add("cartType", whichCar.str());
        body.add("deliveryCode", deliveryCode.getRawValue());
        body.add("addProduct", jsonObject);
        body.add("products", carItemArray);

        shoopingModel.callApiShoppingCartStep1(this, body);
    }

    @Override
    public void getProductToCart(Goods goods, DeliveryCode deliveryCode) {
        // Same cart-type rule as ShoppingCartStep1, but addProduct comes from the goods' own JSON
        // form and stored items are looked up by the raw category string.
        HttpBody body = new HttpBody();

        if(goods.getCategory().contentEquals(CategoryType.Enterprise.getRawValue())){
            body.add("cartType", WhichCar.企業專區.str());
        } else {
            body.add("cartType", WhichCar.一般專區.str());
        }
        body.add("deliveryCode", deliveryCode.getRawValue());
        body.add("addProduct", goods.toHttpBodyJSONObject());

        ArrayList<Product> carItems = new ArrayList<>();
        E7lineApplication.goodsDao.selectByCarType(goods.getCategory(), deliveryCode.getRawValue(), carItems);
        body.add("products", carItems);

        shoopingModel.getProductToCart(this, body);
    }

    @Override
    public void getProductDetail(String category, String productID) {
        goodsModel.getProductDetail(this, category, productID);
    }

    @Override
    public void setData(Goods goods, Context context) {
        // Each template's How placeholder is replaced by the value; for a rate of 85 every How
        // becomes 85, and the filled text overwrites the rate on the goods.
        String html = goods.getDiscountRate();
        String handle = context.getString(R.string.how_discount);
        handle = handle.replace("How", html);
        goods.setDiscountRate(handle);
        goods.setListPrice(goods.getListPrice());
        goods.setRecentInventory(goods.getRecentInventory());

        html = goods.getRePrice();
        handle = context.getString(R.string.reprice_how_price);
        handle = handle.replace("How", html);
        goods.setRePrice(handle);
    }



    @Override
    public void modelSuccess(Api api, Object data) {
        // Only ShoppingCartStep1 goes to view2; for any other api, data must be a String or the
        // cast fails.
        if(api.equals(Api.ShoppingCartStep1)){
            view2.successView(api, data);
        }else {
            goods.successView(api, (String) data);
        }
    }


}
