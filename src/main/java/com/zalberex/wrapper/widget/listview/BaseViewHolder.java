/*
 * Caches the child views of one list row by id, searching the row's view tree only on the first
 * request for each id, and sets text through that cache with a chainable call.
 */
package com.zalberex.wrapper.widget.listview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a BaseListAdapter; views are looked up once and cached by id.
 */
public class BaseViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View convertView){
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getItem(int viewId){
        View view = views.get(viewId);
        // A missing id caches null, so that id is searched again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, String text){
        TextView view = getItem(viewId);
        view.setText(text);
        return this;
    }
}
