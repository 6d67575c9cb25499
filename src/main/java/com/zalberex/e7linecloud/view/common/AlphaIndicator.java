package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lzy.widget.AlphaView;

/**
 * Bottom tab bar over a ViewPager. Child i is tab i: an AlphaView, or a layout holding one (the
 * shopping tab wraps its AlphaView with the cart badge). The selected tab's icon is fully shown,
 * the others are faded out.
 */
public class AlphaIndicator extends LinearLayout {
    private ViewPager viewPager;
    private ClickTab clickTab;
    private AlphaView[] tabs;

    public AlphaIndicator(Context context) {
        super(context);
    }

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after the pager has its adapter; the tabs must match its pages one to one.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs = new AlphaView[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            tabs[i] = findAlphaView(getChildAt(i));
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrent(position);
                }
            });
        }
        showTab(viewPager.getCurrentItem());
    }

    public void setClickTab(ClickTab clickTab) {
        this.clickTab = clickTab;
    }

    /**
     * Selects the page without telling the ClickTab.
     */
    public void setCurrentPage(int position) {
        showTab(position);
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Selects the page as a tap on its tab does. The pager switches synchronously, so the page's
     * first load has run when the ClickTab is told.
     */
    public void setCurrent(int position) {
        setCurrentPage(position);
        if (clickTab != null) clickTab.clickTab(position);
    }

    private void showTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) tabs[i].setIconAlpha(i == position ? 1f : 0f);
        }
    }

    private AlphaView findAlphaView(View view) {
        if (view instanceof AlphaView) return (AlphaView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AlphaView found = findAlphaView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
