/*
 * Shows a separate empty view in place of the list while the adapter has no items. setAdapter
 * moves one shared observer from the old adapter to the new one and checks the state at once. The
 * observer then hides whichever of the list and empty view does not apply on each full data
 * change.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MRecyclerView extends RecyclerView {
    private View mEmptyView;
    /**
     * Remembers which adapter holds the observer so it can be detached when the adapter is
     * replaced.
     */
    private Adapter<?> mObservedAdapter;

    /**
     * Only whole-list notifications such as notifyDataSetChanged reach this check; range
     * notifications like notifyItemInserted use the base class's empty methods and do not toggle
     * the views.
     */
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && mEmptyView != null) {
                if (adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    MRecyclerView.this.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    MRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public MRecyclerView(Context context) {
        super(context);
    }

    public MRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does not check the state itself; visibility updates on the next setAdapter or whole-list
     * change.
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Detaching first keeps an old adapter's changes from toggling this view's visibility.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(emptyObserver);
            mObservedAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
            mObservedAdapter = adapter;
        }
        // Runs the check at once so visibility matches the new adapter; with a null adapter or no
        // empty view it does nothing.
        emptyObserver.onChanged();
    }
}
