/*
 * Lists search keywords as one-line rows with a plain BaseAdapter, inflating cell_search only when
 * no view is offered for reuse.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.KeyWord;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    ArrayList<KeyWord> data;
    Context context;

    public SearchAdapter(Context context, ArrayList<KeyWord> data){
        this.context =context;
        this.data=data;
    }


    @Override
    public int getCount() {
        // Count and items are read live from the list, so the list given at construction is the
        // one shown.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i) ;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the keyword.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TextView keyWord = null;

        // The keyWord TextView itself is stored as the row's tag, so a reused view gets its text
        // field back without another findViewById.
        if(view==null) {
            view = View.inflate(context, R.layout.cell_search, null);
            keyWord = (TextView) view.findViewById(R.id.keyWord);
            view.setTag(keyWord);
        }else {
            keyWord = (TextView)view.getTag();
        }
        keyWord.setText(data.get(i).getKeyWord());

        return view;
    }
}
