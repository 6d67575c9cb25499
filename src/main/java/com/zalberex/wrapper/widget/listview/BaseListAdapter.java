package com.zalberex.wrapper.widget.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalberex.wrapper.tools.view.Event;
import com.zalberex.wrapper.util.Category;

import java.util.List;

/**
 * List adapter over the caller's own list (kept by reference). A is the subclass itself. Each
 * row is inflated once, and the subclass's @OnClick/@OnItemClick/@OnItemSelected handlers are
 * bound on each new row.
 */
public abstract class BaseListAdapter<T, A> extends BaseAdapter {

    private final int layoutResId;
    private final List<T> data;

    public BaseListAdapter(int layoutResId, List<T> data){
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void holderView(BaseViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
            try {
                Event.injectEvent(Category.getMethod(this), convertView, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        holderView(holder, getItem(position), position);
        return convertView;
    }
}
