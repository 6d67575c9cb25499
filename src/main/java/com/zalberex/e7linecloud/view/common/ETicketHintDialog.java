/*
 * Variant of ETicketDialog that shows a single text hint instead of a list. getETicketHintStyle
 * reuses the eticket_dialog layout, hides its RecyclerView and adds a TextView to the scroll
 * content area. setHint then fills that text and wires the inherited confirm button to dismiss, so
 * it must run after getETicketHintStyle.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.R;

public class ETicketHintDialog extends ETicketDialog {

    private static final String TAG = "ETicketHintDialog";

    /**
     * The class keeps its own copy of the context because the parent's mContext is private.
     */
    private Context mContext;

    /**
     * Created in getETicketHintStyle and null until then, so setHint fails if called first.
     */
    public TextView dialog_hint;

    /**
     * 一個參數的的 Dialog
     *
     * @param context
     */
    public ETicketHintDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 如果你有要設置style的話可以選擇用帶style參數的 Dialog
     */
    public ETicketHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public RelativeLayout getETicketHintStyle() {
        // As in the parent's builders, the back key cannot close this dialog; the confirm button
        // wired in setHint is what closes it.
        setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout layout = null;
        if (inflater != null) {
            layout = (RelativeLayout) inflater.inflate(R.layout.eticket_dialog, null);
            //重新設定layout隱藏
            eticket_dialog_recyclerView = (RecyclerView)layout.findViewById(R.id.eticket_dialog_recyclerView);
            // The list is hidden but still read from the same layout, so the inherited
            // eticket_dialog_sure and eticket_dialog_recyclerView fields point into this view.
            eticket_dialog_recyclerView.setVisibility(View.GONE);
            //得到Button物件
            eticket_dialog_sure = layout.findViewById(R.id.eticket_dialog_sure);
            //設定hint
            RelativeLayout scrollView = layout.findViewById(R.id.eticket_dialog_scroll_content);
            //產生文字View
            dialog_hint = new TextView(mContext);
            dialog_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dialog_hint.setTextColor(mContext.getResources().getColor(R.color.color_black));
            //padding左右
            final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            dialog_hint.setPadding(px, 0, px, 0);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog_hint.setLayoutParams(params1);
            //新增文字到Layout裡面
            scrollView.addView(dialog_hint);

        }
        return layout;
    }

    public void setHint(String hint_strings) {
        dialog_hint.setText(hint_strings);
        eticket_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
