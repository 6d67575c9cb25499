/*
 * Compound view for one cart type entry: it inflates shopping_cartype_item into itself and exposes
 * the count, title and icon views as public fields for callers to fill. When built from XML, the
 * ct_title and ct_icon attributes set the title text and icon. area and deliveryCode are public
 * fields that callers set; nothing here reads them. Every constructor calls init the same way,
 * since both branches of each isInEditMode check do the same thing.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;

public class ShoppingCarTypeItemView extends ConstraintLayout {

    private ConstraintLayout contentView = null;
    public AppCompatTextView displayCount = null;
    public AppCompatTextView displayTitle = null;
    public AppCompatImageView displayIcon = null;

    //屬性設定
    public WhichCar area = null;
    public DeliveryCode deliveryCode = null;

    public ShoppingCarTypeItemView(@NonNull Context context) {
        super(context);
        if (isInEditMode()) {
            init(context, null);
        } else {
            init(context, null);
        }
    }

    public ShoppingCarTypeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            init(context, attrs);
        } else {
            init(context, attrs);
        }
    }

    public ShoppingCarTypeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            init(context, attrs);
        } else {
            init(context, attrs);
        }
    }

    /**
     * defStyleRes is accepted but not passed on; the three-argument super constructor is used.
     */
    public ShoppingCarTypeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            init(context, attrs);
        } else {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns the root, which is this view itself, so the cast
        // to ConstraintLayout always holds.
        contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.shopping_cartype_item, this, true);
        displayCount = contentView.findViewById(R.id.shopping_car_type_item_Count);
        displayTitle = contentView.findViewById(R.id.shopping_car_type_item_title);
        displayIcon = contentView.findViewById(R.id.shopping_car_type_item_icon);

        // Views created in code have no attrs, so the title and icon keep whatever the layout file
        // sets.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShoppingCarTypeItemView);


            String title = typedArray.getString(R.styleable.ShoppingCarTypeItemView_ct_title);
            Drawable icon = typedArray.getDrawable(R.styleable.ShoppingCarTypeItemView_ct_icon);

            // The values are read before recycle, so using them afterwards is fine; a missing
            // attribute gives null, which clears the icon and the title text.
            typedArray.recycle();

            displayIcon.setImageDrawable(icon);
            displayTitle.setText(title);
        }
    }
}
