/*
 * Binds each Point row by delegating to DataBinding, which is given the Point class, the whole
 * list, the row position and the pointTitle and availablePoints view ids.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Point;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class PointAdapter extends BaseListAdapter<Point, PointAdapter> {

    ArrayList<Point> data;
    Context context;


    public PointAdapter(ArrayList<Point> data, Context context){
        super(R.layout.cell_point,data);
        this.data = data;
        this.context = context;
    }


    @Override
    protected void holderView(BaseViewHolder holder, Point point, int position) {

        DataBinding dataBinding = new DataBinding();


        // The row is identified by the list and position passed here rather than by the point
        // argument; a new DataBinding is made per bind.
        dataBinding.setListViewModel(holder, Point.class, data, position, new int[]{R.id.pointTitle, R.id.availablePoints});



    }
}
