/*
 * Shows each EventPoint's remaining points and expiry date in cell_event_point rows, with
 * BaseListAdapter calling holderView once for each row.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.EventPoint;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class EventPointAdapter extends BaseListAdapter<EventPoint, EventPointAdapter>{
    private ArrayList<EventPoint> data;
    private Context context;
    private TextView event_point;
    private TextView expiration_date;
    public EventPointAdapter(Context context, ArrayList<EventPoint> data) {
        super(R.layout.cell_event_point, data);

        this.data = data;
        this.context = context;
    }

    @Override
    protected void holderView(BaseViewHolder holder, EventPoint item, int position) {
        event_point = (TextView) holder.getItem(R.id.event_point);
        expiration_date = (TextView) holder.getItem(R.id.expiration_date);

        // Both values are shown exactly as returned, with no label or formatting added.
        holder.setText(R.id.event_point,item.getRemainPoint());
        holder.setText(R.id.expiration_date, item.getExpireDate());
    }

}
