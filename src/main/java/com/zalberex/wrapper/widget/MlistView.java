package com.zalberex.wrapper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A plain scrolling ListView, inflated from layouts.
 */
public class MlistView extends ListView {

    public MlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
