/*
 * Fills each point history row with date, description, a signed amount and a category badge whose
 * label and background follow the transaction type.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.PointHistory;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class PointHistoryAdapter extends BaseListAdapter<PointHistory, PointHistoryAdapter> {

    ArrayList<PointHistory> data;
    Context context;

    public PointHistoryAdapter(ArrayList<PointHistory> data, Context context){
        super(R.layout.cell_point_history,data);
        this.data = data;
        this.context = context;
    }


    @Override
    protected void holderView(BaseViewHolder holder, PointHistory pointhistory, int position) {

        TextView category = (TextView) holder.getItem(R.id.category);
        TextView numberOfTrans = (TextView) holder.getItem((R.id.numberOfTrans));
        TextView transDate = (TextView) holder.getItem(R.id.transDate);
        TextView transactionDescription = (TextView) holder.getItem(R.id.transactionDescription);

        transDate.setText(pointhistory.getTransDate());
        transactionDescription.setText(pointhistory.getTransactionDescription());

        // transPts "1" gives a plus sign and any other value a minus, e.g. "1" with numberOfTrans
        // 50 shows "+50", while "0" shows "-50".
        String trans = pointhistory.getTransPts();
        if(trans.contentEquals("1")){
            trans = "+";
        }else{
            trans="-";
        }

        numberOfTrans.setText(trans + pointhistory.getNumberOfTrans());

        // Types A and C each get their own label and background; any other value, and null, share
        // the same fallback label and background.
        if(pointhistory.getTransType() != null) {
            if (pointhistory.getTransType().contentEquals("A")) {
                category.setText(R.string.儲值);
                category.setBackgroundResource(R.drawable.category_background_ff4d4a);
            } else if (pointhistory.getTransType().contentEquals("C")) {
                category.setText(R.string.消費);
                category.setBackgroundResource(R.drawable.category_background_a9a9a9);
            } else {
                category.setText(R.string.其他);
                category.setBackgroundResource(R.drawable.category_background_646464);
            }
        }else{
            category.setText(R.string.其他);
            category.setBackgroundResource(R.drawable.category_background_646464);
        }

    }

}
