/*
 * Recycler-view holder that caches the child views of its item view by id, searching the tree only
 * on the first request for each id, with a chainable text setter built on that lookup.
 */
package com.zalberex.wrapper.widget.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one item of a BaseRecyclerAdapter; views are looked up once and cached by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView){
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getItem(int viewId){
        View view = views.get(viewId);
        // A missing id caches null, so that id is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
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
