/*
 * Lists e-ticket orders in cell_eticket_order rows showing order number, creation day, title,
 * delivery text and a Picasso-loaded photo. Each row's diliver_info button carries its row
 * position as a tag. onClick, annotated for that id, reads the tag back and passes the order at
 * that index in data to the listener. getCount also shows or hides an optional empty view, and
 * setData refills the same list that the click lookups read.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.ETicketOrderImpl;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ETicketOrderAdapter extends BaseListAdapter<ETicketOrderImpl, ETicketOrderAdapter> {
    /**
     * Click lookups index into this list by row position, so it must match the rows being shown.
     */
    ArrayList<ETicketOrderImpl> data;
    Context context;
    private ImageView goods_img;
    private Button diliver_info;
    /**
     * Optional; while null, getCount changes no visibility.
     */
    private View emptyView = null;
    private int positon;

    public ETicketOrderAdapter(ArrayList<ETicketOrderImpl> list, Context context) {
        super(R.layout.cell_eticket_order, list);

        this.data = list;
        this.context = context;
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    /**
     * The empty view is shown for a count of 0 and hidden otherwise. Because the list asks for the
     * count after each data change, the empty view follows the data without extra calls.
     */
    @Override
    public int getCount() {
        int result = super.getCount();
        if (emptyView != null) {
            if (result > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        return result;
    }

    @Override
    protected void holderView(BaseViewHolder holder, ETicketOrderImpl item, int position) {
        goods_img = (ImageView) holder.getItem(R.id.goods_img);
        diliver_info = (Button) holder.getItem(R.id.diliver_info);

        holder.setText(R.id.orderNo, context.getString(R.string.order_no) + item.getOrderNo());
        // Keeps only the text before the first space of the creation date, so "day time" becomes
        // "(day)".
        holder.setText(R.id.orderNo_date, "(" + item.getCreateDate().split(" ")[0] + ")");
        holder.setText(R.id.title_text, item.getTitle());
        holder.setText(R.id.deliver_text, context.getString(R.string.deliverInfo) + ":" + item.getDeliveryText());

        // The same drawable serves as the placeholder while loading and as the fallback when the
        // load fails.
        Picasso.with(context).load(item.getPhoto()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(goods_img);
        // The position is stored on the button so the shared onClick can tell which row was
        // tapped. Rebinding a reused row overwrites it with the new position.
        diliver_info.setTag(R.id.position, position);
    }

    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        /**
         * Receives the order object itself, not an index.
         */
        public void onItemClick(ETicketOrderImpl position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @OnClick(R.id.diliver_info)
    public void onClick(View v) {
        // Taps on other views, and taps made while no listener is set, do nothing.
        if (v.getId() == R.id.diliver_info && mOnItemClickListener != null) {
            positon = (Integer) v.getTag(R.id.position);
            mOnItemClickListener.onItemClick(data.get(positon));
        }
    }

    /**
     * Replaces the contents of the list that the rows and click lookups read from.
     */
    public void setData(ArrayList<ETicketOrderImpl> list) {
        // The copy is skipped when the same list is passed, because clearing it first would empty
        // the source before copying.
        if (list != this.data) {
            this.data.clear();
            this.data.addAll(list);
        }
        notifyDataSetChanged();
    }
}
