/*
 * Spinner that fills itself from a list of key/value entries through a platform ArrayAdapter.
 */
package com.zalberex.wrapper.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

public class MSpinner extends AppCompatSpinner {

    public MSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows each entry's value; position i is data.get(i).
     */
    public void setData(List<SpinnerVo> data){
        // ArrayAdapter labels each row with the item's toString, which SpinnerVo answers with its
        // value.
        ArrayAdapter<SpinnerVo> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
