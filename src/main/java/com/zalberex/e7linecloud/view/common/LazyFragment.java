package com.zalberex.e7linecloud.view.common;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Tab page that loads its data once, the first time it is both created and shown. Pages in a
 * TabAdapter learn that they are shown through setUserVisibleHint; pages added outside a pager keep
 * the default hint (true) and load as soon as their activity is created. Later refreshes go
 * through BaseFragment.reLoad.
 */
public abstract class LazyFragment extends BaseFragment {
    protected boolean isViewInitiated;
    /**
     * Set once the first load has run. A subclass may set it itself, or clear it to load again the
     * next time the page is shown.
     */
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs synchronously inside ViewPager.setCurrentItem, so the page has its data before the
        // caller goes on.
        prepareFetchData();
    }

    public abstract void fetchData();

    protected void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }
}
