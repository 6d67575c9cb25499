/*
 * Shows one order list in a ListView that loads more pages, and handles the results of the actions
 * its rows start. The list comes from the arguments when they hold one; otherwise it is an empty
 * OrderRecordListImpl. Presenter calls receive this data object, and successView then refreshes
 * the adapter or moves on to the next screen. Scrolling to the last row and letting the list come
 * to rest asks for the next page, using the current row count as the offset. A
 * consolidated-payment reply either opens MergePayActivity or confirms the order, and a confirm
 * reply leads to the payment app or ChinaTrustActivity.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.OrderRecordListImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.normal.ParseStringToVo;
import com.zalberex.e7linecloud.presenter.OrderPresenter;
import com.zalberex.e7linecloud.presenter.adapter.OrderAdapter;
import com.zalberex.e7linecloud.presenter.impl.OrderPresenterImpl;
import com.zalberex.e7linecloud.tools.SetRefreshPage;
import com.zalberex.e7linecloud.view.activity.ChinaTrustActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.MergePayActivity;
import com.zalberex.e7linecloud.view.activity.OrderDeliveryActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.Json;

public class OrderDetailFragment extends Fragment implements View, AbsListView.OnScrollListener ,SetRefreshPage {
    private ListView listOrder;
    private OrderRecordList data = new OrderRecordListImpl();
    private ShoopingCarDetail vo = new ShoopingCarDetailImpl();
    private OrderPresenter presenter;
    private OrderAdapter adapter;
    /**
     * Set by onScroll when the last row is visible, and cleared once the next page is requested.
     */
    private boolean isBottom = false;
    /**
     * Page value passed to upDateOrderList when the list reloads; set through setPageValue and
     * starts at "0".
     */
    public String refreshPage = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = Views.inflate(getActivity(), R.layout.fragment_order_detail, this);
        // Without arguments, as from the no-argument newInstance, data stays the empty list
        // created above.
        if (getArguments() != null) {
            if (getArguments().getSerializable("Data") != null) {
                data = (OrderRecordList) getArguments().getSerializable("Data");
            }
        }

        listOrder = (ListView)rootView.findViewById(R.id.listOrder);
        presenter = new OrderPresenterImpl(this);
        // The adapter shows data.getOrderList(); an OrderList result only calls
        // notifyDataSetChanged, so new rows show up only through that list.
        adapter = new OrderAdapter(data.getOrderList(),getContext(),presenter,this);
        adapter.setEmptyView(rootView.findViewById(R.id.emptyView));
        listOrder.setDividerHeight(0);
        listOrder.setAdapter(adapter);
        listOrder.setOnScrollListener(this);

        return rootView;
    }

    public static OrderDetailFragment newInstance(OrderRecordList orderRecordList){
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data",orderRecordList);
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        orderDetailFragment.setArguments(bundle);
        return orderDetailFragment;
    }

    public static OrderDetailFragment newInstance(){
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        return orderDetailFragment;
    }

    @Override
    public void successView(Api api, String response) {
        Order order;
        // A 401 reply, whatever the api, calls E7lineApplication.cleanAll and opens LoginActivity.
        if("401".equals(response)){
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class,false,null);
        }else {
            switch (api) {
                case OrderList:
                    adapter.notifyDataSetChanged();
                    break;
                case OrderDelivery:
                    // Ship type and order number come from the row the adapter holds as selected.
                    order = adapter.getSelectOrder();
                    // bundle is declared in this case, but the whole switch body is one scope, so
                    // the later cases reuse the name and assign it before they use it.
                    Bundle bundle = new Bundle();
                    bundle.putString("Data", response);
                    bundle.putString("shipType",order.getShipType());
                    bundle.putString("orderNo",order.getOrderNo());
                    E7lineApplication.IntentActy(OrderDeliveryActivity.class, false, bundle);
                    break;
                case CancelOrder:
                    // After a cancel, the list reloads with the stored refreshPage value.
                    presenter.upDateOrderList(data,"",refreshPage);
                    break;
                case ConfirmOrder:
                    ParseStringToVo.share().stringToShoopingCarDetail(response,vo);
                    // Cart type and the new order number come from the first order of the parsed
                    // reply, which must hold at least one; the order list is then cleared before
                    // vo is passed on.
                    vo.setCartType(vo.getOrderList().get(0).getCartType());
                    vo.setNewOrderNo(vo.getOrderList().get(0).getOrderNo());
                    vo.getOrderList().clear();
                    vo.setIsFromShoppingCart(false);

                    // A non-empty payment URL goes to the payment app; otherwise
                    // ChinaTrustActivity opens with transactionType merge.
                    if((vo.getLinepayUrl() != null) && (!(vo.getLinepayUrl().equals("")))){
                        toLinePay(vo.getLinepayUrl());
                    }else{
                        bundle = new Bundle();
                        bundle.putString("transactionType", "merge");
                        bundle.putSerializable("Data", vo);
                        AppApplication.IntentActy(ChinaTrustActivity.class, false, bundle);
                    }
                    break;
                case ConsolidatedPayment:
                    // Fills vo from the reply and tags it with this list's cart type.
                    Json.getInstance().stringToVo(response, vo);
                    vo.setCartType(data.getCartType());
                    vo.setIsFromShoppingCart(false);
                    bundle = new Bundle();
                    bundle.putSerializable("Data", vo);
                    // If there are orders to check out, MergePayActivity opens; with none,
                    // presenter.confirmOrder is called directly.
                    if(vo.getCheckoutOrderList().size() > 0){
                        AppApplication.IntentActy(MergePayActivity.class,false,bundle);
                    }else{
                        presenter.confirmOrder(vo);
                    }
                    break;
            }
        }
    }

    public  void onResultRefresh() {
        // Posted to the list's message queue with a 1 ms delay, so the reload runs on the UI
        // thread after the current work finishes.
        listOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.upDateOrderList(data, "", refreshPage);
            }
        }, 1);
    }

    public void getData(){
        // Loads the first page, at offset "0", only while the list is still empty, so repeated
        // calls do not load it again.
        if(data.getOrderList().size() == 0)
            presenter.doOrderList(data,"",String.valueOf(data.getOrderList().size()));
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if(isBottom){
            // State 0 is SCROLL_STATE_IDLE, so the next page is requested once scrolling stops,
            // with the row count as the offset. Example: with 20 rows loaded the offset is "20".
            if(scrollState == 0){
                isBottom = false;
                presenter.doOrderList(data,"",String.valueOf(data.getOrderList().size()));
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 15 plus 5 visible rows equals 20 loaded rows, so the bottom
        // has been reached.
        if ((firstVisibleItem + visibleItemCount) == (data.getOrderList().size())) {
            isBottom = true;
        }
    }

    @Override
    public void setPageValue(String value) {
        this.refreshPage = value;
    }

    private void toLinePay(String url){
        Context context = getContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("jp.naver.line.android", 0);
            // A version code of 230 or above opens the URL; a lower version or a missing package
            // shows the install prompt instead.
            if (230 <= packageInfo.versionCode) {
                launchUri(url);
            } else {
                confirmLineInstall(context);
            }
        } catch (PackageManager.NameNotFoundException e) {
            confirmLineInstall(context);
        }
    }

    private void launchUri(String url) {
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system choose the app that handles the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void confirmLineInstall(Context context) {
        // The dialog cannot be cancelled, so the user must pick a button: the positive one opens
        // the app's store page, and the negative one only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("LINE Pay")
                .setMessage(getString(R.string.linepay_confirm))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.linepay_install), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchUri("market://details?id=jp.naver.line.android");
                    }
                })
                .setNegativeButton(getString(R.string.linepay_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }


}
