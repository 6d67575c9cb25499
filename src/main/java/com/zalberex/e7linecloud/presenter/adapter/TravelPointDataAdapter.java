/*
 * Binds TravelPointsData records into cell_point_history rows through BaseListAdapter. Each row
 * shows the record's issue date, description and amount, plus a category badge chosen from its
 * transaction type.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.TravelPointsData;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class TravelPointDataAdapter extends BaseListAdapter<TravelPointsData,TravelPointDataAdapter> {

    Context context;
    ArrayList<TravelPointsData> data;

    public TravelPointDataAdapter(ArrayList<TravelPointsData> travelPointsDatas, Context context) {
        super(R.layout.cell_point_history, travelPointsDatas);
        this.data=travelPointsDatas;
        this.context=context;
    }

    @Override
    protected void holderView(BaseViewHolder holder, TravelPointsData item, int position) {

        TextView category = (TextView) holder.getItem(R.id.category);
        TextView numberOfTrans = (TextView) holder.getItem(R.id.numberOfTrans);
        TextView transDate = (TextView) holder.getItem(R.id.transDate);
        TextView transactionDescription = (TextView) holder.getItem(R.id.transactionDescription);


        transDate.setText(item.getIssueDate());
        transactionDescription.setText(item.getDescription());
        // The amount is concatenated into a String, so setText receives text rather than a
        // resource id.
        numberOfTrans.setText(""+item.getAmount());
        // Type "A" shows the 儲值 badge and "C" shows the 消費 badge, each with its own background.
        // Any other value, or a null type, falls back to the 其他 badge on the 646464 background, so
        // every row gets a badge.
        if(item.getTransType()!=null){
            if(item.getTransType().contentEquals("A")){
                category.setText(R.string.儲值);
                category.setBackgroundResource(R.drawable.category_background_ff4d4a);
            }else if(item.getTransType().contentEquals("C")){
                category.setText(R.string.消費);
                category.setBackgroundResource(R.drawable.category_background_a9a9a9);
            }else {
                category.setText(R.string.其他);
                category.setBackgroundResource(R.drawable.category_background_646464);
            }
        }else {
            category.setText(R.string.其他);
            category.setBackgroundResource(R.drawable.category_background_646464);
        }

    }
}
