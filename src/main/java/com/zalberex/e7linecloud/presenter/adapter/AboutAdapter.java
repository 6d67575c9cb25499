/*
 * Shows the about screen's entries in cell_about rows, and BaseListAdapter calls holderView once
 * for each row to fill it. setData replaces the entries and asks for a redraw. A row whose action
 * title equals the version_info string also shows the app's version name in place of the arrow.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.view.View;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Content;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.util.ArrayList;

public class AboutAdapter extends BaseListAdapter<Content, AboutAdapter> {
    /**
     * Set from the constructor's list. When it is already set, setData refills it in place rather
     * than swapping in the new reference.
     */
    ArrayList<Content> data;
    Context context;

    public AboutAdapter(ArrayList<Content> list, Context context) {
        super(R.layout.cell_about, list);

        this.data = list;
        this.context = context;
    }

    /**
     * If a list is held and the new one is a different object, the held list is cleared and
     * refilled (left empty for null). Passing the same list skips this, since clearing it first
     * would also empty the source. With no list held, the new one is adopted as is. The redraw is
     * requested in every case.
     */
    public void setData(ArrayList<Content> list) {
        if (this.data != null) {
            if (this.data != list) {
                this.data.clear();
                if (list != null) {
                    this.data.addAll(list);
                }
            }
        } else {
            this.data = list;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void holderView(BaseViewHolder holder, Content aboutCar, int position) {
        // Both visibilities are reset on every bind, so a row that was drawn as the version row
        // does not keep its version text shown and its arrow hidden.
        holder.getItem(R.id.txtVer).setVisibility(View.GONE);
        holder.getItem(R.id.txtNext).setVisibility(View.VISIBLE);
        // The match needs the trailing space exactly; these rows show their own title rather than
        // the action title.
        if (aboutCar.getActionTitle().equals("Q&A ")) {
            holder.setText(R.id.txtTitle, aboutCar.getTitle());
        } else {
            holder.setText(R.id.txtTitle, aboutCar.getActionTitle());
            if (aboutCar.getActionTitle().equals(context.getString(R.string.version_info))) {
                String ver = AppApplication.GetVersion("name");
                holder.setText(R.id.txtVer, "v." + ver);
                // Only the version row shows the version and hides the arrow.
                holder.getItem(R.id.txtVer).setVisibility(View.VISIBLE);
                holder.getItem(R.id.txtNext).setVisibility(View.GONE);
            }
        }
    }
}
