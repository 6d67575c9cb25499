/*
 * Binds StoreDiscount items into cell_special_store rows through BaseListAdapter, which hands each
 * row's holder, item and position to holderView. Each row loads the store icon with Picasso, using
 * one drawable as both placeholder and error image, and fills in the store's name, short
 * description, address and distance.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpecialStoreAdapter extends BaseListAdapter<StoreDiscount,SpecialStoreAdapter> {

    private TextView text_discount,discount,distance;
    private LinearLayout content_layout;
    private ImageView store_img;

    private Context context;
    private TextView store_name,store_address;

    private ArrayList<StoreDiscount> data;

    public SpecialStoreAdapter(Context context, ArrayList<StoreDiscount> storeDiscounrList) {
        super(R.layout.cell_special_store, storeDiscounrList);
        this.data=storeDiscounrList;
        this.context=context;
    }

    @Override
    protected void holderView(BaseViewHolder holder, StoreDiscount item, int position) {
        // These lookups overwrite shared fields on every bind, so the fields always point at the
        // views of the row bound most recently.
        store_img = (ImageView) holder.getItem(R.id.store_img);
        store_name = (TextView) holder.getItem(R.id.store_name);
        text_discount = (TextView) holder.getItem(R.id.text_discount);
        discount = (TextView) holder.getItem(R.id.discount);
        store_address = (TextView) holder.getItem(R.id.store_address);
        distance = (TextView) holder.getItem(R.id.distance);



        // The icon path is kept as the image view's tag along with starting the Picasso load.
        store_img.setTag(item.geticonPath());
        Picasso.with(context).
                load(item.geticonPath()).
                error(R.drawable.a_thisweek_img).
                placeholder(R.drawable.a_thisweek_img).
                into(store_img);

        // Text is set through the holder by view id rather than through the fields above.
        holder.setText(R.id.store_name,item.getStoreName());
        holder.setText(R.id.discount,item.getSmallDesc());
        holder.setText(R.id.store_address,item.getAddress());
        holder.setText(R.id.distance,item.getDistance());
    }
}
