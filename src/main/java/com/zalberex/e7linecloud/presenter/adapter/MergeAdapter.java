/*
 * Binds a list of Order objects to cell_merge rows, showing each order's number and final total.
 * Each row's detail button inflates merge_dialog, loads the order's print URL into its WebView,
 * and hands that view with the context to E7lineApplication.WarningMerge. The click listener keeps
 * the Order bound for that row, so each button opens the page of its own order.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class MergeAdapter extends BaseListAdapter<Order, MergeAdapter> {
    Context context;
    ArrayList<Order> data ;
    public MergeAdapter( ArrayList<Order> data, Context context) {
        super(R.layout.cell_merge,data);
        this.data=data;
        this.context=context;
    }

    @Override
    protected void holderView(BaseViewHolder holder, final Order vo,final int position) {
        holder.setText(R.id.orderNo,vo.getOrderNo());
        holder.setText(R.id.totalFinalPrice,vo.getTotalFinalPrice());
        Button btnDetail=holder.getItem(R.id.btnDetail);
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater  inflater = LayoutInflater.from(context);
                // Inflated with no parent because the view is handed to WarningMerge rather than
                // added to the list row.
                View v = inflater.inflate(R.layout.merge_dialog, null);
                WebView content=v.findViewById(R.id.contentURL);
                WebSettings settings=content.getSettings();
                // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                content.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                content.setScrollbarFadingEnabled(false);
                // JavaScript is turned on before loadUrl, so scripts on the print page run when it
                // loads.
                content.getSettings().setJavaScriptEnabled(true);
                content.loadUrl(vo.getOrderPrint());
                E7lineApplication.WarningMerge(context,v);
            }
        });
    }
}
