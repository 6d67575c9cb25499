/*
 * Inflates the shopping_choose_view layout into itself, keeps handles to its coupon input,
 * payment, point and button areas, and shows or hides those areas by a Style. Each constructor
 * runs setting before settingAttr, because settingAttr may call setCurrentStyle, which needs the
 * child views already looked up. The style comes from the chooseStyle XML attribute, mapped
 * through Style.instance, or from a later call to setCurrentStyle. Without attributes no style is
 * applied, and the inflated layout keeps its own visibilities.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalberex.e7linecloud.R;

public class ShoppingChooseView extends ConstraintLayout {

    private ConstraintLayout contentView = null;
    private Style currentStyle = null;
    //InputCode
    public EditText InputCouponCode = null;
    //PaymentMethod
    private LinearLayout PaymentArea = null;
    public TextView paymentTitle = null;
    //Point
    private LinearLayout PointArea = null;
    public TextView pointTitle = null;
    public TextView pointValue = null;
    //Button
    public ConstraintLayout ButtonArea = null;
    public TextView buttonAreaTitle = null;

    public ShoppingChooseView(Context context) {
        super(context);
        setting(context);
        settingAttr(context, null);
    }

    public ShoppingChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setting(context);
        settingAttr(context, attrs);
    }

    public ShoppingChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setting(context);
        settingAttr(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShoppingChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        setting(context);
        settingAttr(context, attrs);
    }

    private void setting(Context context){
        // With attachToRoot true, inflate adds the layout's views to this view and returns this
        // view itself, so the cast holds and later lookups search this view's children.
        contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.shopping_choose_view,this,true);

        InputCouponCode = contentView.findViewById(R.id.inputCouponCode);

        PaymentArea = contentView.findViewById(R.id.PaymentArea);
        paymentTitle = contentView.findViewById(R.id.payment_title);

        PointArea = contentView.findViewById(R.id.Point_Area);
        pointTitle = contentView.findViewById(R.id.point_title);
        pointValue = contentView.findViewById(R.id.point_value);

        ButtonArea = contentView.findViewById(R.id.button_area);
        buttonAreaTitle = contentView.findViewById(R.id.button_area_title);
    }

    private void settingAttr(Context context, @Nullable AttributeSet attrs){
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShoppingChooseView);
            // When chooseStyle is absent, the default 0 selects PaymentMethod.
            int index  = typedArray.getInt(R.styleable.ShoppingChooseView_chooseStyle,0);
            // TypedArray instances are pooled, so it is recycled as soon as the single int has
            // been read.
            typedArray.recycle();
            // Index values go through Style.instance, not ordinal: chooseStyle 2 gives OnlyTitle
            // and 3 gives UsePoint.
            setCurrentStyle(Style.instance(index));
        }
    }

    /**
     * Each case sets all four areas, so the outcome never depends on the style shown before.
     * InputCode shows the coupon input and button area, PaymentMethod shows the payment and button
     * areas, OnlyTitle shows only the payment area, and UsePoint shows only the point area. The
     * value must not be null, since a switch on a null enum throws NullPointerException.
     */
    public void setCurrentStyle(Style value){
        switch (value){
            case InputCode:
                PaymentArea.setVisibility(GONE);
                PointArea.setVisibility(GONE);

                InputCouponCode.setVisibility(VISIBLE);
                ButtonArea.setVisibility(VISIBLE);
                break;

            case PaymentMethod:
                PaymentArea.setVisibility(VISIBLE);
                ButtonArea.setVisibility(VISIBLE);

                PointArea.setVisibility(GONE);
                InputCouponCode.setVisibility(GONE);
                break;

            case OnlyTitle:
                PaymentArea.setVisibility(VISIBLE);
                PointArea.setVisibility(GONE);
                InputCouponCode.setVisibility(GONE);

                ButtonArea.setVisibility(GONE);
                break;

            case UsePoint:
                PaymentArea.setVisibility(GONE);
                InputCouponCode.setVisibility(GONE);
                ButtonArea.setVisibility(GONE);

                PointArea.setVisibility(VISIBLE);
                break;
        }
    }

    public enum Style{
        PaymentMethod,
        InputCode,
        UsePoint,
        OnlyTitle,
        ;

        /**
         * The numbering differs from declaration order, where UsePoint is third and OnlyTitle
         * fourth, and any value outside 0 to 3 returns null.
         */
        public static Style instance(int value){
            switch (value){
                case 0:
                    return PaymentMethod;

                case 1:
                    return InputCode;

                case 2:
                    return OnlyTitle;

                case 3:
                    return UsePoint;

                default:
                    return null;
            }
        }
    }
}
