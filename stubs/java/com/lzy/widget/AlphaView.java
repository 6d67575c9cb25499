/*
 * Stand-in for the AlphaView of com.lzy.widget (view-core 0.1.x), which no registry serves: only
 * the members this app calls.
 */
package com.lzy.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

/**
 * A bottom-bar tab: its icon with its text below. setIconAlpha(0..1) cross-fades from the normal
 * icon and text colour to the selected ones. The look comes from the layout attributes
 * av_tabIconNormal, av_tabIconSelected (reference), av_tabText (string), av_tabTextSize
 * (dimension), av_textColorNormal and av_textColorSelected (color), looked up by name in the
 * app's resources.
 */
public class AlphaView extends View {
    private static final String[] ATTRS = {"av_tabIconNormal", "av_tabIconSelected", "av_tabText",
            "av_tabTextSize", "av_textColorNormal", "av_textColorSelected"};

    private Drawable iconNormal, iconSelected;
    private String text;
    private int colorNormal = 0xFF999999, colorSelected = 0xFF46C01B;
    private float alpha;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphaView(Context context) {
        this(context, null);
    }

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        if (attrs == null) return;
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        iconNormal = a.getDrawable(Arrays.binarySearch(sorted, ids[0]));
        iconSelected = a.getDrawable(Arrays.binarySearch(sorted, ids[1]));
        text = a.getString(Arrays.binarySearch(sorted, ids[2]));
        paint.setTextSize(a.getDimension(Arrays.binarySearch(sorted, ids[3]), paint.getTextSize()));
        colorNormal = a.getColor(Arrays.binarySearch(sorted, ids[4]), colorNormal);
        colorSelected = a.getColor(Arrays.binarySearch(sorted, ids[5]), colorSelected);
        a.recycle();
        if (iconNormal != null) iconNormal = iconNormal.mutate();
        if (iconSelected != null) iconSelected = iconSelected.mutate();
    }

    /** 0 shows the normal look, 1 the selected one. */
    public void setIconAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textHeight = text == null ? 0 : (int) (paint.descent() - paint.ascent());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom() - textHeight;
        int size = Math.max(0, Math.min(width, height));
        int left = getPaddingLeft() + (width - size) / 2;
        int top = getPaddingTop() + (height - size) / 2;
        int selected = (int) (255 * alpha);
        if (iconNormal != null) {
            iconNormal.setBounds(left, top, left + size, top + size);
            iconNormal.setAlpha(255 - selected);
            iconNormal.draw(canvas);
        }
        if (iconSelected != null) {
            iconSelected.setBounds(left, top, left + size, top + size);
            iconSelected.setAlpha(selected);
            iconSelected.draw(canvas);
        }
        if (text != null) {
            paint.setColor((Integer) new ArgbEvaluator().evaluate(alpha, colorNormal, colorSelected));
            canvas.drawText(text, getPaddingLeft() + width / 2f, top + size - paint.ascent(), paint);
        }
    }
}
