/*
 * Adapts a caller-owned list to a RecyclerView. Each item view is inflated from one layout into a
 * caching holder. Binding hands the holder, the list item and its position to the subclass's
 * holderView.
 */
package com.zalberex.wrapper.widget.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list. A is the subclass itself.
 */
public abstract class BaseRecyclerAdapter<T, A> extends RecyclerView.Adapter<BaseViewHolder> {

    private final int layoutResId;
    private final List<T> data;

    public BaseRecyclerAdapter(int layoutResId, List<T> data){
        this.layoutResId = layoutResId;
        // The list is kept by reference, not copied, so each later count and bind sees the
        // caller's changes to it.
        this.data = data;
    }

    protected abstract void holderView(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holderView(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind reaches data.get.
        return data == null ? 0 : data.size();
    }
}
