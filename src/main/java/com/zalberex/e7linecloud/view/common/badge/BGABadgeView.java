/*
 * Displays text as a count badge. The constructor sets a fully rounded GradientDrawable
 * background, white centred text, 10sp text and 4dp padding. The inner helper changes size,
 * padding and colour by acting on this view and that shared drawable, and onMeasure widens short
 * badges to a square.
 */
package com.zalberex.e7linecloud.view.common.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Count badge: white text on a round pill (red by default). A one-digit badge is a circle.
 * Style it through getBadgeViewHelper().
 */
public class BGABadgeView extends TextView {
    /**
     * Kept as a field so that setBadgeBgColorInt recolours the drawable the view already shows.
     */
    private final GradientDrawable background = new GradientDrawable();
    private final BGABadgeViewHelper helper = new BGABadgeViewHelper();

    public BGABadgeView(Context context) {
        this(context, null);
    }

    public BGABadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.RED);
        // The huge radius rounds the ends fully, whatever the badge's size.
        background.setCornerRadius(Float.MAX_VALUE);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        helper.setBadgeTextSizeSp(10);
        helper.setBadgePaddingDp(4);
    }

    public void showTextBadge(String badgeText) {
        setText(badgeText);
    }

    public BGABadgeViewHelper getBadgeViewHelper() {
        return helper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Never narrower than tall, so short counts stay round.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            // For example, a measured size of 20 wide by 28 tall becomes 28 by 28, a circle under
            // the rounded background.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    public class BGABadgeViewHelper {

        public void setBadgeTextSizeSp(int sp) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }

        public void setBadgePaddingDp(int dp) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
            // Vertical padding is half the horizontal. At 3x density, 4dp gives 12 px on the sides
            // and 6 px on top and bottom.
            setPadding(px, px / 2, px, px / 2);
        }

        public void setBadgeBgColorInt(int color) {
            background.setColor(color);
        }
    }
}
