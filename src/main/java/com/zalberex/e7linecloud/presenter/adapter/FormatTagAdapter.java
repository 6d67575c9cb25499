/*
 * Turns ShoppingCarTag items into TextView chips for a TagFlowLayout and styles each by its
 * status: status 0 gets grey text on the disabled background, and any other status white text on
 * the enabled background. A new view is inflated on every getView call.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.ShoppingCarTag;
import com.zalberex.e7linecloud.view.common.flowlayout.FlowLayout;
import com.zalberex.e7linecloud.view.common.flowlayout.TagAdapter;
import com.zalberex.e7linecloud.view.common.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class FormatTagAdapter extends TagAdapter {
    private LayoutInflater inflater = null;
    private TagFlowLayout layout = null;

    public FormatTagAdapter(ArrayList<ShoppingCarTag> datas, TagFlowLayout layout) {
        super(datas);

        // The inflater comes from the application context, while colours and drawables in getView
        // come from the parent's context.
        this.inflater = LayoutInflater.from(E7lineApplication.getContext());
        this.layout = layout;
    }

    /**
     * 页面呈現
     */
    @Override
    public View getView(FlowLayout parent, int position, Object object) {
        // Inflated against the stored layout only so its size params are applied; it is not
        // attached here.
        TextView view = (TextView) inflater.inflate(R.layout.tag_shopping_cart, layout, false);

        // The cast assumes every item given to the constructor is a ShoppingCarTag.
        ShoppingCarTag tag = (ShoppingCarTag) object;
        if (tag.getStatus() == 0) {// un select
            view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_gray7C));
            view.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.tag_disable_bg));
        } else { // select
            view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.color_white));
            view.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.tag_enable_bg));
        }
        view.setText(tag.getTagTitle());

        return view;
    }

}
