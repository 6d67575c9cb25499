/*
 * Draws each Goods in a cell_goods row on top of BaseRecyclerAdapter. The category given to the
 * constructor picks one of two row styles. holderView then fills the photo, title, time left,
 * prices, inventory and status badge, and attaches click and long-click handlers that report the
 * row's current position. Listeners must be set before rows are bound; rows bound while a listener
 * is null get no handler for it until they are bound again.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.view.common.AsyncImageLoader;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.wrapper.widget.recycler.BaseRecyclerAdapter;
import com.zalberex.wrapper.widget.recycler.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsAdapter extends BaseRecyclerAdapter<Goods, GoodsAdapter> {
    private ArrayList<Goods> datas;
    Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private ImageView imageView;
    private AsyncImageLoader imageLoader;
    /**
     * category must be non-null, since holderView calls equals on it for every row; "C" selects
     * the icon style, and any other value selects the car-image style.
     */
    private String state, isCheckin, category;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public GoodsAdapter(ArrayList<Goods> list, String type, Context context) {
        super(R.layout.cell_goods, list);

        this.datas = list;
        this.context = context;
        this.category = type;
    }

    @Override
    protected void holderView(BaseViewHolder holder, Goods item, int position) {
        ImageView goodsImg = (ImageView) holder.getItem(R.id.productStatus);
        TextView originalPrice = (TextView) holder.getItem(R.id.price);

        // Every branch sets all four visibilities, so a reused row never keeps the other
        // category's layout.
        if (category.equals("C")) {
            holder.getItem(R.id.titleView).setBackgroundResource(R.mipmap.e7line_icon);
            holder.getItem(R.id.timeLeft).setVisibility(View.GONE);
            holder.getItem(R.id.end_time).setVisibility(View.GONE);
            holder.getItem(R.id.title_text).setVisibility(View.VISIBLE);
            holder.getItem(R.id.content_text).setVisibility(View.VISIBLE);
        } else {
            holder.getItem(R.id.titleView).setBackgroundResource(R.drawable.a_car_img_1);
            holder.getItem(R.id.timeLeft).setVisibility(View.VISIBLE);
            holder.getItem(R.id.end_time).setVisibility(View.VISIBLE);
            holder.getItem(R.id.title_text).setVisibility(View.GONE);
            holder.getItem(R.id.content_text).setVisibility(View.GONE);
        }

        imageView = (ImageView) holder.getItem(R.id.smallPhoto);
        // The same drawable is the placeholder while loading and the fallback on error.
        Picasso.with(context).load(item.getSmallPhoto()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(imageView);
        ImageUtils.setImageView(imageView);

        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.timeLeft, item.getTimeLeft());
        holder.setText(R.id.listPrice, "$" + item.getListPrice());
        holder.setText(R.id.recentInventory, item.getRecentInventory());
        // OR-ing adds strike-through and keeps the other paint flags; repeating it on a reused row
        // changes nothing.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Joining the resource text with a String produces a plain String, so any styling in
        // original_price is lost.
        originalPrice.setText(context.getText(R.string.original_price) + item.getRePrice());

        // status badge; any other status shows none
        switch (item.getProductStatus()) {
            case "0":
                goodsImg.setImageResource(R.drawable.a_img_product_noone);
                break;
            case "2":
                goodsImg.setImageResource(R.drawable.a_img_product_nosale);
                break;
            case "3":
                goodsImg.setImageResource(R.drawable.a_img_product_timeout);
                break;
            default:
                // Clearing the image removes a badge left over from the row's previous item.
                goodsImg.setImageBitmap(null);
                break;
        }

        // The handler reads getLayoutPosition at tap time rather than capturing position, so a row
        // that has moved since binding reports where it is now.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());

                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true marks the long press as consumed, so no click is delivered
                    // after it.
                    return true;
                }
            });
        }
    }

    /**
     * Receives the tapped row's view and its layout position at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
