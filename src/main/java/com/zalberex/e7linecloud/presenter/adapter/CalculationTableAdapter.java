/*
 * RecyclerView adapter over a list of any item type, inflating calculation_table_item rows that
 * hold title, hint and value text views. setList swaps the list and redraws every row.
 * getItemCount and getItem treat a null list as empty.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.R;

import java.util.ArrayList;

public class CalculationTableAdapter<T> extends RecyclerView.Adapter<CalculationTableAdapter<T>.ViewHolder>{
    private ArrayList<T> list = null;

    /**
     * Finds the three text views once per inflated row, so binding need not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView holderTitle = null;
        public TextView holderHint = null;
        public TextView holderValue = null;
        /** The title's and hint's text colours as inflated, for rows that name no colour. */
        public final ColorStateList defaultTitleColors;
        public final ColorStateList defaultHintColors;

        public ViewHolder(View v) {
            super(v);

            holderTitle = v.findViewById(R.id.calculation_item_title);
            holderHint = v.findViewById(R.id.calculation_item_hint);
            holderValue = v.findViewById(R.id.calculation_item_value);
            // Read right after lookup, before any binding can change them, so they keep the
            // layout's own colours.
            defaultTitleColors = holderTitle.getTextColors();
            defaultHintColors = holderHint.getTextColors();
        }
    }

    /**
     * Keeps the caller's list itself. Later changes to that list show only after another notify,
     * and notifyDataSetChanged redraws every row rather than animating single items.
     */
    public void setList(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null list or an index at or past the end gives null; for example, index 3 on a 3-item
     * list. A negative index goes straight to list.get, which throws.
     */
    public T getItem(int index) {
        if (list != null && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    @NonNull
    @Override
    public CalculationTableAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here because RecyclerView adds the view itself. The parent is passed only
        // so the layout's own size params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calculation_table_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalculationTableAdapter<T>.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }
}
