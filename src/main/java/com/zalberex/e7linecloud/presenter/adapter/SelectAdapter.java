/*
 * Shows each spec title beside a checkbox image whose background reflects the spec's mode.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class SelectAdapter extends BaseListAdapter<Spec, SelectAdapter> {

    private ArrayList<Spec> data;
    private Context context;

    public SelectAdapter(ArrayList<Spec> data, Context context) {
        super(R.layout.cell_select_spec, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void holderView(BaseViewHolder holder, Spec spec, int position) {
        holder.setText(R.id.specTitle,spec.getSpecTitle());   //進行單文字綁定
        // Mode "1" shows the checked drawable and "0" the empty one; comparing from the literal
        // means a null mode matches neither and sets no background here.
        if("1".equals(spec.getMode())){
            holder.getItem(R.id.imagePict).setBackground(ContextCompat.getDrawable(context, R.drawable.a_checkbox_checked));
        }else if("0".equals(spec.getMode())){

            holder.getItem(R.id.imagePict).setBackground(ContextCompat.getDrawable(context, R.drawable.a_checkbox_none));
        }
    }
}
