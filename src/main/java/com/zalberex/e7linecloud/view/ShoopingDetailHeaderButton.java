/*
 * A horizontal compound view that inflates a layout with a title and a subtitle TextView. It
 * styles both from XML attributes. When inflated from XML, the attributes set text, pixel text
 * sizes and colours. Colours default to white and sizes to 20px. When built in code with no
 * attributes, the layout's own defaults stay in place and callers can use the public TextView
 * fields directly.
 */
package com.zalberex.e7linecloud.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;

public class ShoopingDetailHeaderButton extends LinearLayout {
	// 標題
	public TextView viewTitle = null;
	// 說明
	public TextView viewSubTitle = null;

	/**
	 * Built in code, attrs is null, so initSetting only inflates and binds views.
	 */
	public ShoopingDetailHeaderButton(Context context) {
		super(context);
		initSetting(context, null);
	}

	/**
	 * Both branches make the same call, so edit mode and runtime set up the view the same way.
	 */
	public ShoopingDetailHeaderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(this.isInEditMode()){
			initSetting(context, attrs);
		}else{
			initSetting(context, attrs);
		}

	}

	public ShoopingDetailHeaderButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if(this.isInEditMode()){
			initSetting(context, attrs);
		}else{
			initSetting(context, attrs);
		}

	}

	/**
	 * Views must be looked up after inflate attaches the layout to this view, or findViewById
	 * returns null.
	 */
	private void initSetting(Context context, AttributeSet attrs) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.shooping_detail_header_button, this);
		viewTitle = (TextView)this.findViewById(R.id.viewTitle);
		viewSubTitle = (TextView)this.findViewById(R.id.viewSubTitle);
		if(attrs != null){
			TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.ShoopingDetailHeaderButton);
			String title = mArray.getString(R.styleable.ShoopingDetailHeaderButton_hb_titleText);
			String subTitle = mArray.getString(R.styleable.ShoopingDetailHeaderButton_hb_subTitleText);
			// Sizes are read as pixels and applied with COMPLEX_UNIT_PX, so the XML dp or sp value
			// is converted once here and not scaled again.
			int titleSize  = mArray.getDimensionPixelSize(R.styleable.ShoopingDetailHeaderButton_hb_titleTextSize, 20);
			int subTitleSize  = mArray.getDimensionPixelSize(R.styleable.ShoopingDetailHeaderButton_hb_subTitleSize, 20);
			viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
			viewSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
			// 如果沒有設定，使用預設白色
			ColorStateList tColorAll = mArray.getColorStateList(R.styleable.ShoopingDetailHeaderButton_hb_titleTextColor);

			// getColorStateList returns null when the attribute is absent; then getColor supplies
			// Color.WHITE.
			if(tColorAll != null){
				viewTitle.setTextColor(tColorAll);
			}
			else{
				int color = mArray.getColor(R.styleable.ShoopingDetailHeaderButton_hb_titleTextColor, Color.WHITE);
				viewTitle.setTextColor(color);
			}

			ColorStateList sColorAll = mArray.getColorStateList(R.styleable.ShoopingDetailHeaderButton_hb_subTitleColor);
			if(sColorAll != null){
				viewSubTitle.setTextColor(sColorAll);
			}
			else{
				int color = mArray.getColor(R.styleable.ShoopingDetailHeaderButton_hb_subTitleColor, Color.WHITE);
				viewSubTitle.setTextColor(color);
			}
			// Title and subtitle strings are read before recycle, so releasing the array here does
			// not affect them.
			mArray.recycle();
			// An unset title or subtitle attribute gives null, which shows as empty text.
			viewTitle.setText(title);
			viewSubTitle.setText(subTitle);
		}
	}
}
