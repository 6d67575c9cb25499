/*
 * Compound view that inflates custom_button_view into itself and exposes an icon and a label. Both
 * constructors run init, so the view works whether it is built in code or from XML, and the child
 * views are looked up once there. setData sets the label and the icon together, and setIcon loads
 * the drawable through ContextCompat.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.R;

public class CustomButtonView extends LinearLayout {

    private ImageView iconImageView;
    private TextView textView;

    public CustomButtonView(Context context) {
        super(context);
        init(context);
    }

    public CustomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_button_view, this, true);
        iconImageView = findViewById(R.id.iconImageView);
        textView = findViewById(R.id.textView);
    }

    public void setData(String text, int iconResId) {
        setText(text);
        setIcon(iconResId);
    }

    public void setIcon(int iconResId) {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),iconResId));
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
