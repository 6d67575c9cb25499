/*
 * Renders each Goods item as one cell_goods row of a list, with the base list adapter calling
 * holderView once per row to fill that row's views. The category string fixed at construction
 * picks one of two row layouts for every row: a titled variant or a countdown variant. Photo,
 * prices, inventory and status badge are written from the item on each bind, so a reused row keeps
 * nothing from its previous item. A static helper sets a ListView's height to the total height of
 * all its rows.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsLAdapter extends BaseListAdapter<Goods,GoodsLAdapter>{

    Context context;
    private String state;
    private String category;
    private String isCheckin;
    private ImageView imageView;
    /**
     * The same list object that is given to the base class; setData edits it in place instead of
     * swapping the reference.
     */
    private ArrayList<Goods> datas;

    public GoodsLAdapter(ArrayList<Goods> goods, Context context,String category) {
        super(R.layout.cell_goods, goods);
        this.datas = goods;
        this.context = context;
        this.category = category;
    }

    /**
     * Replaces the contents: clears the held list, then appends every element of data in its
     * original order.
     */
    public void setData(ArrayList<Goods> data){
        if (datas != null) {
            datas.clear();
        }
        datas.addAll(data);
    }

    @Override
    protected void holderView(BaseViewHolder holder, Goods goods, int position) {
        ImageView imageView_productStatus = holder.getItem(R.id.productStatus);
        TextView title = holder.getItem(R.id.price);
        imageView = holder.getItem(R.id.smallPhoto);
        // The a_thisweek_img drawable is shown while the photo loads and stays if the load fails.
        Picasso.with(context).load(goods.getSmallPhoto()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(imageView);
        ImageUtils.setImageView(imageView);

        // Categories "C" and "W" show the title and content texts and hide the time-left and
        // end-time views; any other value does the opposite. category must be non-null, because
        // equals is called on it.
        if(category.equals("C") || category.equals("W")){
            holder.getItem(R.id.titleView).setBackgroundResource(R.mipmap.e7line_icon);
            holder.getItem(R.id.timeLeft).setVisibility(View.GONE);
            holder.getItem(R.id.end_time).setVisibility(View.GONE);
            holder.getItem(R.id.title_text).setVisibility(View.VISIBLE);
            holder.getItem(R.id.content_text).setVisibility(View.VISIBLE);
        }else{
            holder.getItem(R.id.titleView).setBackgroundResource(R.drawable.a_car_img_1);
            holder.getItem(R.id.timeLeft).setVisibility(View.VISIBLE);
            holder.getItem(R.id.end_time).setVisibility(View.VISIBLE);
            holder.getItem(R.id.title_text).setVisibility(View.GONE);
            holder.getItem(R.id.content_text).setVisibility(View.GONE);
        }

        holder.setText(R.id.title , goods.getTitle());
        holder.setText(R.id.timeLeft , goods.getTimeLeft());
        // OR-ing the strike-through bit keeps the paint's other flags, and repeating it on a
        // reused row changes nothing.
        title.getPaint().setFlags(title.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
        title.setText(context.getText(R.string.original_price) + goods.getRePrice());
        holder.setText(R.id.listPrice , "$" + goods.getListPrice());
        holder.setText(R.id.recentInventory , goods.getRecentInventory());
        String status = goods.getProductStatus();
        // Status "0", "2" and "3" each pick a badge; any other value clears the image, so a reused
        // row does not keep an old badge. A null status would throw, as any switch on a null
        // String does.
        switch (status) {
            case "0": imageView_productStatus.setImageResource(R.drawable.a_img_product_noone); break;
            case "2": imageView_productStatus.setImageResource(R.drawable.a_img_product_nosale); break;
            case "3": imageView_productStatus.setImageResource(R.drawable.a_img_product_timeout); break;
            default: imageView_productStatus.setImageBitmap(null); break;
        }
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
