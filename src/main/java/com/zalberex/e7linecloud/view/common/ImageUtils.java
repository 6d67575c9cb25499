/*
 * Static helpers that make an ImageView span its parent's width, with height following the image
 * and scaled with center crop. Every overload goes through setImageView(view, maxHeight), which
 * caps height at the given value or, for zero or less, at the view's own width once it has been
 * laid out. The notch overloads also paint a solid foreground colour, red or a given colour, on
 * API 23 and later.
 */
package com.zalberex.e7linecloud.view.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

public class ImageUtils {
    public static void setImageView(final ImageView view, final int maxHeight) {
        //響應式的圖片需 width_match_parent, height_wrap_content
        //以讓layout維持在寬度可滿版的大小, 並且以滿版寬度進行resize

        final ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        // A view with no layout params, such as one not yet added to a parent, is left untouched,
        // deferred cap included.
        if (viewLayoutParams != null) {
            //adjustviewbounds is required for dp, dpi, resolution changes
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(viewLayoutParams);

            // A positive cap applies at once; otherwise the cap waits for layout, because the
            // width is 0 before then.
            if(maxHeight > 0) {
                view.setMaxHeight(maxHeight);
            } else {
                //如果都沒外部直 max height, 則比照max width
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        //術語解釋 - post: 非同步開關, layout實作完後可能還沒visable, 這時呼叫對應size的value會找不到, 0
                        //本post用意為 在onGlobalLayout完後, view應該有個size了,...
                        view.setMaxHeight(view.getWidth());
                        view.setLayoutParams(viewLayoutParams);
                        view.requestLayout();
                    }});
            }
        }
    }

    public static void setImageView(final ImageView view) {
        setImageView(view, 0);
    }

    /**
     * View.setForeground exists only from API 23 (M), so on older devices the flag has no visible
     * effect.
     */
    public static void setImageView(final ImageView view, boolean isNotch) {
        setImageView(view, 0);

        if(isNotch) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.RED);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setForeground(colorDrawable);
            }
        }
    }

    /**
     * Same as the notch overload above, with a caller-chosen ARGB colour in place of red.
     */
    public static void setImageView(final ImageView view, boolean isNotch, @ColorInt int foreground_color) {
        setImageView(view, 0);

        if(isNotch) {
            ColorDrawable colorDrawable = new ColorDrawable(foreground_color);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setForeground(colorDrawable);
            }
        }
    }
}
