/*
 * Builds one tag view per adapter item and keeps a single selection in the adapter's shared
 * selected set. setAdapter links the adapter back, so its notifyDataChanged rebuilds the views.
 * Each rebuild restores the selected state from the set, and a tap replaces the set with that
 * position before calling the listener.
 */
package com.zalberex.e7linecloud.view.common.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. A tap selects that tag alone (its view gets the selected
 * state, so a state_selected background shows it) and then calls the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Through this back link, TagAdapter.notifyDataChanged and setSelectedList trigger
        // changeAdapter.
        adapter.layout = this;
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so changing it leaves the adapter's selection alone.
        return adapter == null ? new HashSet<Integer>() : new HashSet<Integer>(adapter.selected);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        // Every rebuild drops and recreates all tag views. It dereferences adapter, so an adapter
        // must be set first.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setSelected(adapter.selected.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap always leaves exactly one tag selected, even if several were set
                    // through setSelectedList. Tapping the selected tag again keeps it selected,
                    // and the listener's return value is not used.
                    adapter.selected.clear();
                    adapter.selected.add(position);
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(j == position);
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
