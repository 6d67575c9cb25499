/*
 * Shows the detail of one order, fetched by order number and cart type taken from the starting
 * Intent's extras. onCreate wires the toolbar and views, then asks OrderPresenterImpl to load the
 * order into orderDetailImp. When the presenter reports Api.OrderDetail through successView, the
 * code reads the same orderDetailImp instance and picks a layout by item count: a collapsible
 * RecyclerView for more than one item, a single-item card otherwise. Both invoice buttons share
 * one listener that opens the invoice image or shows the server message.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.OrderDetailInvoiceInfo;
import com.zalberex.e7linecloud.bean.OrderDetailItem;
import com.zalberex.e7linecloud.bean.impl.OrderDetailImp;
import com.zalberex.e7linecloud.presenter.impl.OrderPresenterImpl;

import java.util.ArrayList;

public class ContentWebActivity2 extends BaseActivity implements View {
    private String title;
    private String orderNo = null;
    private String cartType = null;
    private String url = null;
    private Toolbar toolbar;
    private TextView title_toolbar;
    private OrderPresenterImpl orderPresenter = null;
    /**
     * Result holder shared by three places: it is passed to loadOrderPrint and read back in
     * successView and in the invoice listener, so it must stay the same instance for the
     * activity's lifetime.
     */
    private OrderDetailImp orderDetailImp = new OrderDetailImp();

    /**
     * Views of the multi-item layout, shown only when the order has more than one item.
     */
    private ConstraintLayout multiItem = null;
    private LinearLayout multiTitleArea = null;
    private TextView multiDisplayDate = null;
    private Button multiCheckInvoiceButton = null;
    private TextView multiOrderNoValue = null;
    private TextView MultiProductSubTotalValue = null;
    private TextView MultiShippingInclFeeValue = null;
    private TextView MultiDiscountValue = null;
    private TextView multiItemCountValue = null;
    private RecyclerView multiOrderItems = null;
    private LinearLayout multiPressArea = null;
    private TextView multiDisplayItemCount = null;

    /**
     * Views of the single-item layout, also used for zero items; its total fields are filled in
     * every case.
     */
    private ConstraintLayout orderSingleItem = null;
    private TextView displayDate = null;
    private TextView OrderNoValue = null;
    private TextView ProductNameValue = null;
    private TextView ProductNoValue = null;
    private TextView FormatValue = null;
    private TextView ItemCountValue = null;
    private TextView SubtotalValue = null;
    private TextView FreightValue = null;
    private TextView DiscountValue = null;
    private TextView TotalValue = null;
    private Button checkInvoiceButton = null;

    private LinearLayout InvoiceInfoArea = null;
    private TextView RecipientNameValue = null;
    private TextView ShippingAddressValue = null;
    private TextView RecipientPhoneValue = null;
    private TextView TaxIDValue = null;

    private LinearLayout NoteArea = null;
    private TextView displayNoteValue = null;

    private ImageView MultiItemIcon = null;
    private ItemAdapter itemAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_web2);

        // Assumes the Intent carries an extras bundle; any missing key just leaves the field null.
        title = getIntent().getExtras().getString("Title");
        url = getIntent().getExtras().getString("Url");
        orderNo = getIntent().getExtras().getString("orderNo");
        cartType = getIntent().getExtras().getString("cartType");

        // Views are looked up before the presenter is created and the load starts, because
        // successView writes straight into these fields.
        init();
        initView();
        orderPresenter = new OrderPresenterImpl(this);
        orderPresenter.loadOrderPrint(orderNo, cartType, orderDetailImp);

    }

    /**
     * The custom TextView shows the title, and the action bar's own title is blanked so it is not
     * shown twice. The home arrow gets a custom icon, and its tap is handled in
     * onOptionsItemSelected.
     */
    private void init() {
        title_toolbar.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
    }

    /**
     * Binds every view field, attaches an empty ItemAdapter to a vertical list, and hides both
     * layouts until data arrives.
     */
    private void initView() {
        multiItem = (ConstraintLayout) findViewById(R.id.order_multi_item);
        multiTitleArea = (LinearLayout) findViewById(R.id.Multi_TitleArea);
        multiDisplayDate = (TextView) findViewById(R.id.Multi_DisplayDate);
        multiCheckInvoiceButton = (Button) findViewById(R.id.Multi_CheckInvoiceButton);
        multiOrderNoValue = (TextView) findViewById(R.id.Multi_OrderNoValue);
        MultiProductSubTotalValue = (TextView) findViewById(R.id.Multi_ProductSubTotalValue);
        MultiShippingInclFeeValue = (TextView) findViewById(R.id.Multi_ShippingInclFeeValue);
        MultiDiscountValue = (TextView) findViewById(R.id.Multi_DiscountValue);
        multiItemCountValue = (TextView) findViewById(R.id.Multi_ItemCountValue);

        multiOrderItems = (RecyclerView) findViewById(R.id.Multi_Order_Items);
        multiOrderItems.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new ItemAdapter();
        multiOrderItems.setAdapter(itemAdapter);
        // Keeps the list from scrolling on its own, so it moves with the surrounding page content.
        multiOrderItems.setNestedScrollingEnabled(false);

        multiPressArea = (LinearLayout) findViewById(R.id.Multi_Press_Area);
        multiDisplayItemCount = (TextView) findViewById(R.id.Multi_Item_Count);

        orderSingleItem = (ConstraintLayout) findViewById(R.id.order_single_item);
        displayDate = (TextView) findViewById(R.id.DisplayDate);
        OrderNoValue = (TextView) findViewById(R.id.OrderNoValue);
        ProductNameValue = (TextView) findViewById(R.id.ProductNameValue);
        ProductNoValue = (TextView) findViewById(R.id.ProductNoValue);
        FormatValue = (TextView) findViewById(R.id.FormatValue);
        ItemCountValue = (TextView) findViewById(R.id.ItemCountValue);
        SubtotalValue = (TextView) findViewById(R.id.SubtotalValue);
        FreightValue = (TextView) findViewById(R.id.FreightValue);
        DiscountValue = (TextView) findViewById(R.id.DiscountValue);
        TotalValue = (TextView) findViewById(R.id.TotalValue);
        checkInvoiceButton = (Button) findViewById(R.id.checkInvoiceButton);
        MultiItemIcon = (ImageView) findViewById(R.id.Multi_Item_Icon);

        InvoiceInfoArea = (LinearLayout) findViewById(R.id.InvoiceInfoArea);
        RecipientNameValue = (TextView) findViewById(R.id.RecipientNameValue);
        ShippingAddressValue = (TextView) findViewById(R.id.ShippingAddressValue);
        RecipientPhoneValue = (TextView) findViewById(R.id.RecipientPhoneValue);
        TaxIDValue = (TextView) findViewById(R.id.TaxIDValue);

        NoteArea = (LinearLayout) findViewById(R.id.NoteArea);
        displayNoteValue = (TextView) findViewById(R.id.displayNoteValue);

        // Both layouts start hidden, so the screen stays blank unless successView receives
        // Api.OrderDetail.
        orderSingleItem.setVisibility(android.view.View.GONE);
        multiItem.setVisibility(android.view.View.GONE);
        // The press area's selected state is the only record of whether the item list is expanded.
        // The icon's selected state switches its selector drawable.
        multiPressArea.setSelected(false);
        multiOrderItems.setVisibility(android.view.View.GONE);
        MultiItemIcon.setSelected(false);


        // Each tap flips between collapsed (list GONE, icon unselected) and expanded (list
        // VISIBLE, icon selected).
        multiPressArea.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (view.isSelected()) {
                    MultiItemIcon.setSelected(false);// 自動切換selector
                    multiOrderItems.setVisibility(android.view.View.GONE);
                    view.setSelected(false);
                } else {
                    multiOrderItems.setVisibility(android.view.View.VISIBLE);
                    MultiItemIcon.setSelected(true);
                    view.setSelected(true);
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores every Api other than OrderDetail. For example, 3 items show the multi layout with a
     * count of 3, and 1 item shows the single card with that item's fields. 0 items shows the
     * single card with R.string.無1 in every product field. A null list skips the layout step
     * entirely, but receiver and memo are still written.
     */
    @Override
    public void successView(Api API, String jsonString) {
        if (Api.OrderDetail.equals(API)) {
            ArrayList<OrderDetailItem> itemList = orderDetailImp.getItemList();
            if (itemList != null) {
                if (itemList.size() > 1) {
                    orderSingleItem.setVisibility(android.view.View.GONE);
                    multiItem.setVisibility(android.view.View.VISIBLE);
                    multiDisplayDate.setText(orderDetailImp.getCreateDate());
                    multiOrderNoValue.setText(orderDetailImp.getOrderNo());
                    MultiProductSubTotalValue.setText(orderDetailImp.getTotalListAmount());
                    MultiShippingInclFeeValue.setText(orderDetailImp.getTotalShippingFee());
                    MultiDiscountValue.setText(orderDetailImp.getDiscountAmount());
                    multiItemCountValue.setText(orderDetailImp.getFinalAmount());
                    // The adapter copies the items into its own list, so later changes to itemList
                    // do not reach the rows.
                    itemAdapter.setItemList(itemList);
                    // With 3 items this gives "3" followed by the R.string.項商品 text.
                    String multiQty = itemList.size() + getString(R.string.項商品);
                    multiDisplayItemCount.setText(multiQty);
                    // The invoice listener is attached only in the multi-item and one-item
                    // branches. In the zero-item case the button gets no listener.
                    multiCheckInvoiceButton.setOnClickListener(onClickListener);

                } else if (itemList.size() == 1) {
                    orderSingleItem.setVisibility(android.view.View.VISIBLE);
                    multiItem.setVisibility(android.view.View.GONE);
                    displayDate.setText(orderDetailImp.getCreateDate());
                    OrderNoValue.setText(orderDetailImp.getOrderNo());
                    ProductNameValue.setText(ifStringIsEmptyOrNullReturnNone(itemList.get(0).getTitle()));
                    ProductNoValue.setText(ifStringIsEmptyOrNullReturnNone(itemList.get(0).getISBN()));
                    FormatValue.setText(ifStringIsEmptyOrNullReturnNone(itemList.get(0).getSpecTitle()));
                    // A null or empty quantity is shown as the placeholder.
                    ItemCountValue.setText(ifStringIsEmptyOrNullReturnNone(itemList.get(0).getQTY()));
                    checkInvoiceButton.setOnClickListener(onClickListener);

                } else {
                    orderSingleItem.setVisibility(android.view.View.VISIBLE);
                    multiItem.setVisibility(android.view.View.GONE);
                    displayDate.setText(orderDetailImp.getCreateDate());
                    OrderNoValue.setText(orderDetailImp.getOrderNo());
                    ProductNameValue.setText(R.string.無1);
                    ProductNoValue.setText(R.string.無1);
                    FormatValue.setText(R.string.無1);
                    ItemCountValue.setText(R.string.無1);
                }
                // Totals go to the single-item views in all three branches, including the multi
                // branch where that layout is GONE.
                SubtotalValue.setText(orderDetailImp.getTotalListAmount());
                FreightValue.setText(orderDetailImp.getTotalShippingFee());
                DiscountValue.setText(orderDetailImp.getDiscountAmount());
                TotalValue.setText(orderDetailImp.getFinalAmount());
            }
            // Runs whether or not itemList was null.
            showInvoiceInfo(orderDetailImp);
            showMemo(orderDetailImp);
        }
    }

    /**
     * Shared by both invoice buttons. Nothing happens when the order has no invoice info. If the
     * invoice's image string is non-empty it opens ContentWebActivity; otherwise it toasts the
     * invoice message.
     */
    private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
            OrderDetailInvoiceInfo invoiceInfo = orderDetailImp.getInvoiceInfo();
            if (invoiceInfo != null) {
                if (!invoiceInfo.getImg().isEmpty()) {
                    ((E7lineApplication) getApplication()).base64String = invoiceInfo.getImg();
                    Intent intent = new Intent(view.getContext(), ContentWebActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(view.getContext(), invoiceInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Receiver name, address and phone are written as returned; only the invoice number falls back
     * to the placeholder.
     */
    private void showInvoiceInfo(OrderDetailImp orderDetailImp){
        RecipientNameValue.setText(orderDetailImp.getReceiverName());
        ShippingAddressValue.setText(orderDetailImp.getReceiverAddress());
        RecipientPhoneValue.setText(orderDetailImp.getReceiverPhone());
        TaxIDValue.setText(ifStringIsEmptyOrNullReturnNone(orderDetailImp.getInvoiceNo()));
    }
    private void showMemo(OrderDetailImp orderDetailImp){
        displayNoteValue.setText(ifStringIsEmptyOrNullReturnNone(orderDetailImp.getMemo()));
    }
    /**
     * Maps null or "" to the R.string.無1 text. A blank string such as " " is returned unchanged.
     */
    private String ifStringIsEmptyOrNullReturnNone(String input) {
        if ((input == null) || (input.isEmpty())) {
            return getString(R.string.無1);
        }
        return input;
    }

    /**
     * Keeps its own copy of the order items for the multi-item list, one order_item_cell row per
     * item.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        private ArrayList<OrderDetailItem> itemList = null;

        public ItemAdapter() {
            itemList = new ArrayList<OrderDetailItem>();
        }

        /**
         * Clearing before addAll means repeated calls replace the rows rather than append. input
         * must be non-null, since ArrayList.addAll throws NullPointerException on null.
         */
        public void setItemList(ArrayList<OrderDetailItem> input) {
            if (this.itemList == null) {
                this.itemList = new ArrayList<OrderDetailItem>();
            } else {
                this.itemList.clear();
            }
            this.itemList.addAll(input);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            android.view.View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_cell, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Every field, the item amount included, goes through the placeholder helper, so empty
         * values show R.string.無1.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderDetailItem item = itemList.get(position);
            holder.ProductNameValue.setText(ifStringIsEmptyOrNullReturnNone(item.getTitle()));
            holder.ProductNoValue.setText(ifStringIsEmptyOrNullReturnNone(item.getISBN()));
            holder.ProductSpecValue.setText(ifStringIsEmptyOrNullReturnNone(item.getSpecTitle()));
            holder.ItemCountValue.setText(ifStringIsEmptyOrNullReturnNone(item.getQTY()));
            holder.ItemSubtotalValue.setText(ifStringIsEmptyOrNullReturnNone(item.getAmount()));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }


        /**
         * Looks up the row's five TextViews once when the row is inflated; onBindViewHolder only
         * sets text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView ProductNameValue;
            private TextView ProductNoValue;
            private TextView ProductSpecValue;
            private TextView ItemCountValue;
            private TextView ItemSubtotalValue;

            public ViewHolder(android.view.View itemView) {
                super(itemView);
                ProductNameValue = itemView.findViewById(R.id.ProductNameValue);
                ProductNoValue = itemView.findViewById(R.id.ProductNoValue);
                ProductSpecValue = itemView.findViewById(R.id.ProductSpecValue);
                ItemCountValue = itemView.findViewById(R.id.ItemCountValue);
                ItemSubtotalValue = itemView.findViewById(R.id.ItemSubtotalValue);
            }
        }
    }

}
