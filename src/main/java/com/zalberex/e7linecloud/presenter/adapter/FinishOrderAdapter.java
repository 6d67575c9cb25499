/*
 * Expandable list of finished orders. Each group row shows the order number from parent, and its
 * children are the products of the order at the same index in child. Both lists are read by group
 * position, so child needs an entry for every group in parent. Group rows expand their group
 * whenever they are drawn, so every order appears open. Child rows show the product photo, title,
 * price, quantity, spec and an optional error overlay. AsyncLoadedImage can load a bitmap off the
 * main thread through the shared AsyncImageLoader.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.view.common.AsyncImageLoader;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class FinishOrderAdapter extends BaseExpandableListAdapter {
    /**
     * parent supplies the group rows and the group count; child supplies each group's product list
     * at the same index.
     */
    private ArrayList<Order> parent, child;
    private Context context;
    private AsyncImageLoader imageLoader;

    public FinishOrderAdapter(Context context, ArrayList<Order> parent, ArrayList<Order> child) {
        this.context = context;
        this.parent = parent;
        this.child = child;
        this.imageLoader = new AsyncImageLoader(context);
    }

    @Override
    public int getGroupCount() {
        return parent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from child, not parent, so a group index past child's end throws here.
        return child.get(groupPosition).getProductList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).getProductList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for new rows. A reused row gets its holder back
        // from the view tag.
        ParentHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_order_no, parent, false);
            holder = new ParentHolder();
            holder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }

        // The cast holds only when this adapter feeds an ExpandableListView. Because the call runs
        // on every redraw of the group row, a group the user collapses opens again the next time
        // it is drawn.
        ExpandableListView eLV = (ExpandableListView) parent;
        eLV.expandGroup(groupPosition);//默认全部展开
        // A null or empty order number shows the empty_product string instead.
        holder.orderNo.setText(TextUtils.isEmpty(this.parent.get(groupPosition).getOrderNo()) ? context.getString(R.string.empty_product) : this.parent.get(groupPosition).getOrderNo());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_finish_order, parent, false);
            holder = new ChildHolder();
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.listPrice = (TextView) convertView.findViewById(R.id.listPrice);
            holder.goods = (TextView) convertView.findViewById(R.id.goods);
            holder.empty = (FrameLayout) convertView.findViewById(R.id.empty);
            holder.imagePict = (ImageView) convertView.findViewById(R.id.imagePict);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The same drawable is the placeholder while loading and the fallback on error.
        Picasso.with(context).load(child.get(groupPosition).getProductList().get(childPosition).getSmallPhoto()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(holder.imagePict);
        ImageUtils.setImageView(holder.imagePict);
        holder.content.setText(this.child.get(groupPosition).getProductList().get(childPosition).getTitle());
        // The price is shown unformatted after the "NT." prefix.
        holder.listPrice.setText("NT." + this.child.get(groupPosition).getProductList().get(childPosition).getListPrice());
        // With no spec ID only the quantity is shown. Otherwise a space, the type label and the
        // spec title follow; for example, num 2 with spec "Red" gives count1 + "2 " + type1 +
        // "Red".
        if (TextUtils.isEmpty(this.child.get(groupPosition).getProductList().get(childPosition).getSpecID())) {
            holder.count.setText(context.getString(R.string.count1) + this.child.get(groupPosition).getProductList().get(childPosition).getNum());
        } else {
            holder.count.setText(context.getString(R.string.count1) + this.child.get(groupPosition).getProductList().get(childPosition).getNum() + " " + context.getString(R.string.type1) + this.child.get(groupPosition).getProductList().get(childPosition).getSpecTitle());
        }
        // The overlay is hidden explicitly in the else branch because rows are reused; otherwise a
        // recycled row would keep the previous product's error.
        if (!TextUtils.isEmpty(child.get(groupPosition).getProductList().get(childPosition).getErrorMessage())) {
            holder.empty.setVisibility(View.VISIBLE);
            holder.goods.setText(this.child.get(groupPosition).getProductList().get(childPosition).getErrorMessage());
        } else {
            holder.empty.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentHolder {
        TextView orderNo;
    }

    class ChildHolder {
        TextView content, count, listPrice, goods;
        ImageView imagePict;
        FrameLayout empty;
    }

    /**
     * doInBackground runs off the UI thread, and onPostExecute runs back on it. A load that throws
     * is caught and yields null, which leaves the image unchanged.
     */
    class AsyncLoadedImage extends AsyncTask<String, String, Bitmap> {
        private ImageView image;
        private String path;

        public AsyncLoadedImage(ImageView image, String path) {
            this.image = image;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bit = null;
            File file = new File(path);
            try {
                bit = imageLoader.loadImage(image, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bit;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                image.setImageBitmap(result);
            }
        }
    }
}
