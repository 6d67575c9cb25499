package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Product;

import java.util.ArrayList;

/**
 * Bottom dialog picking a new quantity for one cart row: 1 up to the row's current maximum order.
 * Arguments "position" and "productList" (the cart rows); OK hands the amount to submitCallBack,
 * which dismisses the dialog.
 */
public class ShoppingCartAmountDialogFragment extends DialogFragment {

    public SubmitCallBack submitCallBack;
    private NumberPicker amountPicker;

    public interface SubmitCallBack {
        void OnPressSubmitCallBack(int amount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_shopping_cart_amount, null);
        ArrayList<Product> productList = (ArrayList<Product>) getArguments().getSerializable("productList");
        Product product = productList.get(getArguments().getInt("position"));
        int num = Integer.parseInt(product.getNum());
        amountPicker = (NumberPicker) v.findViewById(R.id.amountPicker);
        amountPicker.setMinValue(1);
        // A row above its maximum (or sold out, maximum 0) can still keep its current amount.
        amountPicker.setMaxValue(Math.max(num, Integer.parseInt(product.getCurrentMaximunOrder())));
        amountPicker.setValue(num);
        amountPicker.setWrapSelectorWheel(false);
        v.findViewById(R.id.amountCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v.findViewById(R.id.amountOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCallBack.OnPressSubmitCallBack(amountPicker.getValue());
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pinned to the bottom at full width, as ShoppingCartDialogFragment.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_white_fill));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.DialogAnimation);
    }
}
