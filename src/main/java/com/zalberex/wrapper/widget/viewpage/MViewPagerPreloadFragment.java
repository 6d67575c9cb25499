package com.zalberex.wrapper.widget.viewpage;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MViewPagerPreloadFragment extends Fragment {
    private boolean isVisible;
    private boolean isInited = false;
    private boolean hasLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks that the view exists; a visible hint that arrives before this point is handled in onViewCreated.
        isInited = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isInited && isVisible && !hasLoaded) {
            loadData();
        }
    }

    // Loads data when the page becomes visible, once the view exists and nothing is loaded yet.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if (!isInited || !isVisible || hasLoaded) {
                return;
            }
            // Runs on every visible hint until setHasLoaded(true) is called, so subclasses must
            // set it to load only once.
            loadData();
        } else {
            isVisible = false;
        }
    }

    protected abstract void loadData();

    public void setHasLoaded(Boolean isLoaded){
        // Unboxing a null argument throws NullPointerException.
        hasLoaded = isLoaded;
    }
}
