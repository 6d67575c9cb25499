/*
 * An ExpandableListView that takes the full height of its rows instead of scrolling, so it can sit
 * inside another scrolling container. It measures with a very large AT_MOST height, and setAdapter
 * also sets its layout height to the summed row heights.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

public class WrapExpandableListView extends ExpandableListView
{

public WrapExpandableListView(Context ctx) {
    super(ctx);
}

public WrapExpandableListView(Context ctx, AttributeSet attr) {
    super(ctx, attr);
}
    
public WrapExpandableListView(Context ctx, AttributeSet attr, int nDefStyle) {
    super(ctx, attr, nDefStyle);
}

@Override
public void onMeasure(int nWidthMeasureSpec, int nHeightMeasureSpec) 
{
    // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
    // size that fits. AT_MOST then lets the list grow to its full content height.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
    super.onMeasure(nWidthMeasureSpec, expandSpec); 
}
  
@Override
public void setAdapter(ExpandableListAdapter adapter) 
{
    super.setAdapter(adapter);
    setHeightWrapContent();
}

public void setHeightWrapContent()
{
    ListAdapter listAdapter = this.getAdapter();
    if (listAdapter == null)
    {
        return;
    }
    int nTotalHeight = 0;
    // This counts the rows the flat list adapter reports at call time. It runs only from
    // setAdapter or a direct call, so a change in row count afterwards needs another call.
    for (int nIndex = 0; nIndex < listAdapter.getCount(); nIndex++) 
    {
        View listItemView = listAdapter.getView(nIndex, null, this);
        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
        listItemView.measure(0, 0);
        nTotalHeight += listItemView.getMeasuredHeight();
    }
    ViewGroup.LayoutParams params = this.getLayoutParams();
    // Dividers sit only between rows. Three 100 px rows with a 2 px divider give 300 + 2 * 2 =
    // 304, and an empty adapter gives 0.
    params.height = nTotalHeight + (this.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
    this.setLayoutParams(params);
}

}
