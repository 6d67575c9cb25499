/*
 * Shows the shopping-cart summary screen. The screen is split into two areas, WhichCar.一般專區 and
 * WhichCar.企業專區, and each area has four delivery-type cells whose item counts come from
 * E7lineApplication.goodsDao. fetchData chooses one of three fragments to stack into
 * R.id.testLayout1 under Tag keys: a login placeholder, a no-network fragment, or a progress
 * fragment followed by initCarList. reloadAndDisplayData re-reads the per-area counts into
 * dbResult, writes the two area totals onto the tab buttons, then redraws whichever area
 * currentCar names. Tapping a tab switches currentCar, and tapping a cell opens
 * ShoopingDetailActivity with that cell's area and delivery code.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.ShoopingCarList;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.presenter.ShoopingPresenter;
import com.zalberex.e7linecloud.presenter.impl.ShoopingPresenterImpl;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.activity.ShoopingDetailActivity;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.e7linecloud.view.common.LoginTempFragment;
import com.zalberex.e7linecloud.view.common.NoNetworkFrament;
import com.zalberex.e7linecloud.view.common.ProgressBarFragment;
import com.zalberex.e7linecloud.view.common.ShoppingCarTypeItemView;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.Json;
import com.zalberex.wrapper.util.Preferences;

import java.util.HashMap;

public class ShoppingFragment extends LazyFragment implements View {

    private ConstraintLayout ShoppingFragmanetEmpty;
    private ScrollView ShoppingFragmanetList;
    private DataBinding dataBinding;
    private ShoopingPresenter presenter;
    private Button ShoppingFragmanet_Normal_Area, ShoppingFragmanet_Walfare_Area;
    private ConstraintLayout normal_area, company_area;
    private ShoppingCarTypeItemView Home_Delivery, Supermarket_Delivery, Enterprise_Distribution, Electronic_Coupons;
    private TextView ShoppingFragmentShoppingNow;
    /**
     * Per-area map from delivery-code raw value to item count. It stays null until
     * reloadAndDisplayData first runs, and the counting and area-drawing methods read it without a
     * null check, so they must run after a reload.
     */
    private HashMap<WhichCar, HashMap<String, Integer>> dbResult = null;
    /**
     * Area to redraw after each reload; it starts as WhichCar.一般專區, which matches the normal-area
     * button being selected in onCreateView.
     */
    private WhichCar currentCar = WhichCar.一般專區;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {

        // The view fields used below are not looked up in this method, so they must already be set
        // once inflation and binding return.
        android.view.View rootView = Views.inflate(getActivity(), R.layout.fragment_shopping, this);
        dataBinding = new DataBinding().setViewModel(this, rootView, ShoopingCarList.class);
        presenter = new ShoopingPresenterImpl(dataBinding);
        // This initial selection matches the default value of currentCar.
        ShoppingFragmanet_Walfare_Area.setSelected(false);
        ShoppingFragmanet_Normal_Area.setSelected(true);
        /**
         * 填入購物車類別(CarType)欄位，因為這幾個 Cell 是使用同一個 xml
         */
        Enterprise_Distribution.deliveryCode = DeliveryCode.企業配送;
        Home_Delivery.deliveryCode = DeliveryCode.宅配配送;
        Supermarket_Delivery.deliveryCode = DeliveryCode.超商配送;
        Electronic_Coupons.deliveryCode = DeliveryCode.電子劵;
        return rootView;
    }


    @Override
    public void fetchData() {
        // An empty or missing serverKey preference routes to the LoginTempFragment placeholder,
        // and no cart data is read in that case.
        if (TextUtils.isEmpty(Preferences.getInfo("serverKey"))) {
            nextPage(Tag.ShoppingLogintemp.toString(), new LoginTempFragment(), R.id.testLayout1);
        } else {
            // Removes a login placeholder left by an earlier call so it does not stay over the
            // cart.
            popFragmentType(Tag.ShoppingLogintemp.toString());
            if (AppApplication.checkNetwork()) {
                // With the network available, the no-network placeholder is popped and a progress
                // fragment is shown; initCarList pops that progress fragment again once the counts
                // are drawn.
                popFragmentType(Tag.ShoppingNetwork.toString());
                nextPage(Tag.ShoppingProgress.toString(), new ProgressBarFragment(), R.id.testLayout1);
                initCarList();
            } else {
                nextPage(Tag.ShoppingNetwork.toString(), new NoNetworkFrament(), R.id.testLayout1);
            }
        }
        // The flag is set in every branch, including the login and no-network ones.
        isDataInitiated = true;
    }

    @Override
    public void successView(Api api, String data) {
        // A body of exactly "401" is handled before the api check: cleanAll runs and the login
        // placeholder is shown, whichever request produced the body.
        if ("401".equals(data)) {
            E7lineApplication.cleanAll();
            nextPage(Tag.ShoppingLogintemp.toString(), new LoginTempFragment(), R.id.testLayout1);
        } else if (Api.CartList.equals(api)) {
            initCarList();
        } else if (Api.ShoppingCartAction.equals(api)) {
            // The JSON is parsed only to update the stored product; the raw string is what goes to
            // the detail activity under "ShoopingCarDetail".
            ShoopingCarDetail shoopingCarDetail = Json.getInstance().stringToVo(data, new ShoopingCarDetailImpl());
            E7lineApplication.goodsDao.updateProduct(shoopingCarDetail);
            Bundle bundle = new Bundle();
            bundle.putString("ShoopingCarDetail", data);
            AppApplication.IntentActy(ShoopingDetailActivity.class, false, bundle);
        }
        // This runs after every branch, so the progress fragment is removed on any success
        // callback.
        popFragmentType(Tag.ShoppingProgress.toString());
    }

    private void reloadAndDisplayData() {
        // Example: normal-area counts of 2, 0, 1 and 0 across the four delivery codes give the
        // button text R.string.一般專區 followed by "(3)".
        dbResult = E7lineApplication.goodsDao.readAllItemAndGetCount();
        int NormalAreaTotalItem = readNormalAreaItemCount(dbResult);
        String areaTitle = getString(R.string.一般專區) + "(" + NormalAreaTotalItem + ")";
        ShoppingFragmanet_Normal_Area.setText(areaTitle);
        int EnterpriseAreaTotalItem = readEnterpriseAreaItemCount(dbResult);
        String Walfare = getString(R.string.企業專區) + "(" + EnterpriseAreaTotalItem + ")";
        ShoppingFragmanet_Walfare_Area.setText(Walfare);
        // Redraws the area last chosen in onClick, so a reload does not jump back to the normal
        // area.
        if (currentCar == WhichCar.一般專區) {
            selectedNormalArea();
        } else {
            selectedWalfareArea();
        }
    }

    /**
     * Sums the four delivery-code counts of the WhichCar.企業專區 entry. Each key must be present in
     * the inner map, because every Integer is unboxed into an int.
     */
    private int readEnterpriseAreaItemCount(HashMap<WhichCar, HashMap<String, Integer>> dbResult) {
        HashMap<String, Integer> currentCar = dbResult.get(WhichCar.企業專區);
        int EnterpriseDistributionCount = currentCar.get(DeliveryCode.企業配送.getRawValue());
        int HomeDeliveryCount = currentCar.get(DeliveryCode.宅配配送.getRawValue());
        int SupermarketDeliveryCount = currentCar.get(DeliveryCode.超商配送.getRawValue());
        int ElectronicCouponsCount = currentCar.get(DeliveryCode.電子劵.getRawValue());

        return EnterpriseDistributionCount + HomeDeliveryCount + SupermarketDeliveryCount + ElectronicCouponsCount;
    }

    /**
     * Computes the same sum as readEnterpriseAreaItemCount over the WhichCar.一般專區 entry, with the
     * same requirement that all four keys exist.
     */
    private int readNormalAreaItemCount(HashMap<WhichCar, HashMap<String, Integer>> dbResult) {
        HashMap<String, Integer> currentCar = dbResult.get(WhichCar.一般專區);
        int EnterpriseDistributionCount = currentCar.get(DeliveryCode.企業配送.getRawValue());
        int HomeDeliveryCount = currentCar.get(DeliveryCode.宅配配送.getRawValue());
        int SupermarketDeliveryCount = currentCar.get(DeliveryCode.超商配送.getRawValue());
        int ElectronicCouponsCount = currentCar.get(DeliveryCode.電子劵.getRawValue());

        return EnterpriseDistributionCount + HomeDeliveryCount + SupermarketDeliveryCount + ElectronicCouponsCount;
    }

    private void initCarList() {
        reloadAndDisplayData();
        // An empty string is passed when the DAO count is zero, and the count as text otherwise;
        // selectCount is queried twice when the count is non-zero.
        main.setBadge(E7lineApplication.goodsDao.selectCount() == 0 ? "" : String.valueOf(E7lineApplication.goodsDao.selectCount()));
        // Pops the progress fragment pushed by fetchData; on the CartList path, successView pops
        // it again afterwards.
        popFragmentType(Tag.ShoppingProgress.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the counts each time the fragment resumes, so DAO changes made while another
        // screen was in front show up here.
        reloadAndDisplayData();
    }

    private void selectedNormalArea() {
        ShoppingFragmanet_Walfare_Area.setSelected(false);
        ShoppingFragmanet_Normal_Area.setSelected(true);
        // Each cell stores the area it now belongs to, and onClick reads it back when building the
        // detail-activity bundle. This must therefore run before a cell can be tapped for that
        // area.
        Enterprise_Distribution.area = WhichCar.一般專區;
        Home_Delivery.area = WhichCar.一般專區;
        Supermarket_Delivery.area = WhichCar.一般專區;
        Electronic_Coupons.area = WhichCar.一般專區;
        int NormalAreatotalCount = readNormalAreaItemCount(dbResult);
        // A total of zero shows the empty layout and hides the list; the per-cell counts are then
        // left as they were.
        if (NormalAreatotalCount <= 0) {
            ShoppingFragmanetEmpty.setVisibility(android.view.View.VISIBLE);
            ShoppingFragmanetList.setVisibility(android.view.View.GONE);
        } else {
            ShoppingFragmanetEmpty.setVisibility(android.view.View.GONE);
            ShoppingFragmanetList.setVisibility(android.view.View.VISIBLE);
            HashMap<String, Integer> currentCar = dbResult.get(WhichCar.一般專區);

            int HomeDeliveryCount = currentCar.get(DeliveryCode.宅配配送.getRawValue());
            int SupermarketDeliveryCount = currentCar.get(DeliveryCode.超商配送.getRawValue());
            int EnterpriseDistributionCount = currentCar.get(DeliveryCode.企業配送.getRawValue());
            int ElectronicCouponsCount = currentCar.get(DeliveryCode.電子劵.getRawValue());

            // The selected state tracks whether the count is above zero, and the text is the plain
            // count, such as "0" or "5".
            Home_Delivery.displayCount.setSelected(HomeDeliveryCount > 0);
            Home_Delivery.displayCount.setText("" + HomeDeliveryCount);

            Supermarket_Delivery.displayCount.setSelected(SupermarketDeliveryCount > 0);
            Supermarket_Delivery.displayCount.setText("" + SupermarketDeliveryCount);

            Enterprise_Distribution.displayCount.setSelected(EnterpriseDistributionCount > 0);
            Enterprise_Distribution.displayCount.setText("" + EnterpriseDistributionCount);

            Electronic_Coupons.displayCount.setSelected(ElectronicCouponsCount > 0);
            Electronic_Coupons.displayCount.setText("" + ElectronicCouponsCount);
        }
    }

    private void selectedWalfareArea() {
        ShoppingFragmanet_Walfare_Area.setSelected(true);
        ShoppingFragmanet_Normal_Area.setSelected(false);
        // Mirrors selectedNormalArea, but tags every cell with WhichCar.企業專區 and reads that area's
        // counts from dbResult.
        Enterprise_Distribution.area = WhichCar.企業專區;
        Home_Delivery.area = WhichCar.企業專區;
        Supermarket_Delivery.area = WhichCar.企業專區;
        Electronic_Coupons.area = WhichCar.企業專區;
        int WalfareAreatotalCount = readEnterpriseAreaItemCount(dbResult);
        if (WalfareAreatotalCount <= 0) {
            ShoppingFragmanetEmpty.setVisibility(android.view.View.VISIBLE);
            ShoppingFragmanetList.setVisibility(android.view.View.GONE);
        } else {
            ShoppingFragmanetEmpty.setVisibility(android.view.View.GONE);
            ShoppingFragmanetList.setVisibility(android.view.View.VISIBLE);

            HashMap<String, Integer> currentCar = dbResult.get(WhichCar.企業專區);

            int HomeDeliveryCount = currentCar.get(DeliveryCode.宅配配送.getRawValue());
            int SupermarketDeliveryCount = currentCar.get(DeliveryCode.超商配送.getRawValue());
            int EnterpriseDistributionCount = currentCar.get(DeliveryCode.企業配送.getRawValue());
            int ElectronicCouponsCount = currentCar.get(DeliveryCode.電子劵.getRawValue());

            Home_Delivery.displayCount.setSelected(HomeDeliveryCount > 0);
            Home_Delivery.displayCount.setText("" + HomeDeliveryCount);

            Supermarket_Delivery.displayCount.setSelected(SupermarketDeliveryCount > 0);
            Supermarket_Delivery.displayCount.setText("" + SupermarketDeliveryCount);

            Enterprise_Distribution.displayCount.setSelected(EnterpriseDistributionCount > 0);
            Enterprise_Distribution.displayCount.setText("" + EnterpriseDistributionCount);

            Electronic_Coupons.displayCount.setSelected(ElectronicCouponsCount > 0);
            Electronic_Coupons.displayCount.setText("" + ElectronicCouponsCount);
        }
    }

    @OnClick({R.id.Enterprise_Distribution, R.id.Home_Delivery, R.id.Supermarket_Delivery, R.id.Electronic_Coupons, R.id.ShoppingFragmanet_Normal_Area, R.id.ShoppingFragmanet_Walfare_Area, R.id.ShoppingFragmentShoppingNow})
    public void onClick(android.view.View view) {
        // A click that comes too quickly after the previous one is dropped before any branch runs.
        if (Utils.isFastDoubleClick()) return;
        if (view.getId() == R.id.ShoppingFragmanet_Normal_Area || view.getId() == R.id.ShoppingFragmanet_Walfare_Area) {
            if (view.getId() == R.id.ShoppingFragmanet_Normal_Area) {
                // Storing currentCar keeps this choice across later reloadAndDisplayData calls
                // from onResume or successView.
                currentCar = WhichCar.一般專區;
                selectedNormalArea();
            } else {
                currentCar = WhichCar.企業專區;
                selectedWalfareArea();
            }
        } else if (view.getId() == R.id.ShoppingFragmentShoppingNow) {
            // Switches tabs only when the host is MainActivity; otherwise the click does nothing.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectTab(1);
            }
        } else if (E7lineApplication.checkNetwork()) {
            // The remaining listed ids are the four cells. These open the detail screen only when
            // E7lineApplication.checkNetwork() passes, and do nothing otherwise.
            ShoppingCarTypeItemView car = (ShoppingCarTypeItemView) view;
            if (car != null) {
                WhichCar area = car.area;
                DeliveryCode carType = car.deliveryCode;
                Bundle bundle = new Bundle();
                // The activity receives the area through area.str() and the delivery code through
                // its raw value; for example, the Home_Delivery cell sends
                // DeliveryCode.宅配配送.getRawValue() as "cartType".
                bundle.putString("area", area.str());
                bundle.putString("cartType", carType.getRawValue());
                AppApplication.IntentActy(ShoopingDetailActivity.class, false, bundle);
            }
        }
    }
}
