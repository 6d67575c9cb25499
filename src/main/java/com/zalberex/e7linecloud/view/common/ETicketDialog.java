/*
 * Non-cancelable dialog that lists e-ticket details, built in one of two ways. getETicketStyle
 * inflates a title, a list and a confirm button into fields; setETicketData then fills the list
 * through ETicketDataAdapter and wires the button to dismiss. getNewETicketStyle instead builds a
 * self-contained view from a TextInfo, shown through TextInfoURLETicket with tap-to-copy fields.
 * Both builders return the inflated root without calling setContentView. The show and dismiss
 * overrides do nothing when the dialog is already in the requested state.
 */
package com.zalberex.e7linecloud.view.common;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.TextInfo;
import com.zalberex.e7linecloud.bean.URLeTicket;

import java.util.ArrayList;

public class ETicketDialog extends Dialog {

    private static final String TAG = "ETicketDialog";

    /**
     * Context given at construction, used for every inflation and list layout manager in this
     * class.
     */
    private Context mContext;

    RecyclerView eticket_dialog_recyclerView;
    Button eticket_dialog_sure;

    TextView eticket_dialog_title;

    public ETicketDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 如果你有要设置style的话可以选择用帶style參數的 Dialog
     */
    public ETicketDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Shows the dialog only if it is not already showing.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * Dismisses the dialog only if it is currently showing.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Returns true only if this call showed the dialog, and false if it was already showing.
     */
    public boolean showDialog() {
        boolean ret = false;

        if(!isShowing()){
            show();
            ret = true;
        }

        return ret;
    }

    public RelativeLayout getETicketStyle() {
        // setCancelable(false) stops the back key from closing the dialog, so it closes through
        // the confirm button that setETicketData wires.
        setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout layout = null;
        if (inflater != null) {
            // Inflated without a parent, so the root comes back unattached; this method does not
            // set it as the dialog's content.
            layout = (RelativeLayout) inflater.inflate(R.layout.eticket_dialog, null);

            //得到標題物件
            eticket_dialog_title = layout.findViewById(R.id.eticket_dialog_title);
            //得到RecyclerView物件
            eticket_dialog_recyclerView = layout.findViewById(R.id.eticket_dialog_recyclerView);

            //得到Button物件
            eticket_dialog_sure = layout.findViewById(R.id.eticket_dialog_sure);

        }
        return layout;
    }

    /**
     * Builds the second dialog body from textInfo. Unlike getETicketStyle it keeps its views in
     * locals, so setETicketData cannot be used with it. A null textInfo leaves the message empty
     * and the list without an adapter.
     */
    public RelativeLayout getNewETicketStyle(TextInfo textInfo) {
        setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.eticket_textinfo_dialog_layout, null);

        TextView dialog_message = layout.findViewById(R.id.eticket_dialog_message);
        RecyclerView recyclerView = layout.findViewById(R.id.eticket_dialog_recyclerView);
        Button ok_btn = layout.findViewById(R.id.eticket_dialog_sure);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        if (textInfo != null) {
            dialog_message.setText(textInfo.getMessage());
            //新的TextInfoURLETicket Adapter
            TextInfoURLETicket adapter = new TextInfoURLETicket(textInfo.getUrlTickets());
            recyclerView.setAdapter(adapter);
        }

        // Tapping the message copies its whole current text to the clipboard as plain text.
        dialog_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", dialog_message.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss is the guarded override above, so a second tap after closing does
                // nothing.
                dismiss();
            }
        });
        return layout;
    }

    /**
     * Adapter for the TextInfo URL tickets, giving one row per ticket with serial number, code and
     * link.
     */
    public class TextInfoURLETicket extends RecyclerView.Adapter<TextInfoURLETicket.ViewHolder>  {

        private ArrayList<URLeTicket> urlTickets = null;

        public TextInfoURLETicket(ArrayList<URLeTicket> arrURLeTicket_List){
            // Copies the given tickets into its own list, so later changes to the caller's list do
            // not show; null or empty input gives zero rows.
            urlTickets = new ArrayList<>();
            if(arrURLeTicket_List != null && arrURLeTicket_List.size() > 0)
                urlTickets.addAll(arrURLeTicket_List);
        }

        @NonNull
        @Override
        public TextInfoURLETicket.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.eticket_code_info_layout, parent, false);
            TextInfoURLETicket.ViewHolder holder = new TextInfoURLETicket.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull TextInfoURLETicket.ViewHolder holder, int position) {
            URLeTicket urLeTicket = urlTickets.get(position);
            //序號從1開始
            holder.SerialNoValue.setText("" + (position + 1));
            holder.PasswordValue.setText(urLeTicket.getCode());
            holder.LinkValue.setText(urLeTicket.getUrl());
            //點一下文字就可以複製到剪貼簿
            holder.PasswordValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    String paste = tv.getText().toString();
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", paste);
                    clipboard.setPrimaryClip(clip);
                }
            });
            //點一下文字就可以複製到剪貼簿
            holder.LinkValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    String paste = tv.getText().toString();
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", paste);
                    clipboard.setPrimaryClip(clip);
                }
            });

        }

        @Override
        public int getItemCount() {
            return urlTickets.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView SerialNoValue;
            TextView PasswordValue;
            TextView LinkValue;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                SerialNoValue = itemView.findViewById(R.id.SerialNoValue);
                PasswordValue = itemView.findViewById(R.id.PasswordValue);
                LinkValue = itemView.findViewById(R.id.LinkValue);
                //長按可複制到剪貼簿
                PasswordValue.setTextIsSelectable(true);
                LinkValue.setTextIsSelectable(true);
            }
        }
    }

    /**
     * getETicketStyle must run first, because it sets eticket_dialog_recyclerView and
     * eticket_dialog_sure. The list is passed to the adapter without a copy, so changes made
     * through the adapter also change the caller's list.
     */
    public void setETicketData(ArrayList<ETicketDataObject> ETicketDataObject_List){

        eticket_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //RecyclerView and Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        eticket_dialog_recyclerView.setLayoutManager(linearLayoutManager);
        ETicketDataAdapter eTicketDataAdapter = new ETicketDataAdapter(mContext,ETicketDataObject_List);
        eticket_dialog_recyclerView.setAdapter(eTicketDataAdapter);
        eticket_dialog_recyclerView.setFocusable(false);
        eticket_dialog_recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * RecyclerView adapter for name and description rows that works directly on the list it was
     * given; a null list shows zero rows and turns the add and clear methods into no-ops.
     */
    public class ETicketDataAdapter extends RecyclerView.Adapter<ETicketDataAdapter.ViewHolder> {
        //取得Layout
        private LayoutInflater layoutInflater;
        private final Context context;

        private ArrayList<ETicketDataObject> ETicketDataObject_List;

        public ETicketDataAdapter(Context context, ArrayList<ETicketDataObject> ETicketDataObject_List) {
            this.context = context;
            this.ETicketDataObject_List = ETicketDataObject_List;
            layoutInflater = LayoutInflater.from(context);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView itemName;//產品項目名稱
            TextView itemDesc;//產品詳細資訊

            public ViewHolder(@NonNull View itemView) {

                super(itemView);
                //layout上的item
                itemName = itemView.findViewById(R.id.Item_Name);
                itemDesc = itemView.findViewById(R.id.Item_Desc);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //來此設定自己的layout
            View view = layoutInflater.inflate(R.layout.eticket_list_item, parent, false);
            ViewHolder myViewHolder = new ViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // A null item leaves the row's views with whatever text they were last bound to.
            if (ETicketDataObject_List != null && ETicketDataObject_List.size() > 0) {
                ETicketDataObject etdo = ETicketDataObject_List.get(position);
                if (etdo != null) {
                    holder.itemName.setText(etdo.getName());
                    holder.itemDesc.setText(etdo.getDesc());
                }
            }

        }

        public void setDataList(ArrayList<ETicketDataObject> _list) {
            ETicketDataObject_List = _list;
            // notifyDataSetChanged redraws every row, since the new list may differ anywhere.
            notifyDataSetChanged();
        }

        public void addData(ETicketDataObject _data) {
            if (ETicketDataObject_List != null) {
                ETicketDataObject_List.add(_data);
                notifyDataSetChanged();
            }
        }

        /**
         * The item is inserted at index, and notifyItemInserted is told the same index.
         */
        public void addData(int index, ETicketDataObject _data) {
            if (ETicketDataObject_List != null) {
                ETicketDataObject_List.add(index, _data);
                notifyItemInserted(index);

            }
        }

        public void clear() {

            if (ETicketDataObject_List != null) {
                ETicketDataObject_List.clear();
                notifyDataSetChanged();
            }
        }


        /**
         * Returns null for both a null and an empty list, so callers must test for null rather
         * than for size.
         */
        public ArrayList<ETicketDataObject> getDataList() {
            return (ETicketDataObject_List != null && ETicketDataObject_List.size() > 0) ? ETicketDataObject_List : null;
        }

        @Override
        public int getItemCount() {
            return (ETicketDataObject_List != null && ETicketDataObject_List.size() > 0) ? ETicketDataObject_List.size() : 0;
        }
    }

    /**
     * ListView version of the same rows. listView is set only by the three-argument constructor,
     * and updateItem needs it.
     */
    public class ETicketListViewAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private final Context context;

        private ArrayList<ETicketDataObject> ETicketDataObject_List;
        private ListView listView = null;

        public ETicketListViewAdapter(Context context, ArrayList<ETicketDataObject> ETicketDataObject_List) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.ETicketDataObject_List = ETicketDataObject_List;
        }

        public ETicketListViewAdapter(ListView listView, Context context, ArrayList<ETicketDataObject> ETicketDataObject_List) {
            this.listView = listView;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.ETicketDataObject_List = ETicketDataObject_List;
        }

        public void addData(ETicketDataObject _data) {
            // contains relies on ETicketDataObject.equals, which is not overridden, so only the
            // same instance counts as a duplicate; two objects with equal fields are both added.
            if (!ETicketDataObject_List.contains(_data)) {
                ETicketDataObject_List.add(_data);
                notifyDataSetChanged();
            }
        }

        /**
         * Clears without calling notifyDataSetChanged, so the ListView keeps showing the old rows
         * until it is next notified.
         */
        public void clearData() {
            if (ETicketDataObject_List != null) {
                ETicketDataObject_List.clear();
            }

        }

        @Override
        public int getCount() {
            if (ETicketDataObject_List == null)
                return 0;
            return ETicketDataObject_List.size();
        }

        @Override
        public Object getItem(int position) {
            return ETicketDataObject_List.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an item's id changes when items before it are
            // added or removed.
            return position;
        }

        public class ViewHolder {

            TextView itemName;
            TextView itemDesc;

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are reused: a new row is inflated only when the ListView offers none, and its
            // ViewHolder is stored as the view tag so later calls skip findViewById.
            if (convertView == null) {
                // Inflating with a null parent drops the layout params of the row's XML root.
                convertView = layoutInflater.inflate(R.layout.eticket_list_item, null);
                viewHolder = new ViewHolder();

                viewHolder.itemName = convertView.findViewById(R.id.Item_Name);
                viewHolder.itemDesc = convertView.findViewById(R.id.Item_Desc);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (ETicketDataObject_List != null && ETicketDataObject_List.size() > 0) {
                ETicketDataObject etdo = ETicketDataObject_List.get(position);
                if (etdo != null) {
                    viewHolder.itemName.setText(etdo.getName());
                    viewHolder.itemDesc.setText(etdo.getDesc());
                }
            }

            return convertView;
        }

        /**
         * Rebinds one row without notifying the whole list. Only positions between the first and
         * last visible rows are touched, and the child index is offset by the first visible
         * position: with first visible 5 and position 7, child 2 is rebound.
         */
        private void updateItem(int position) {
            int visiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            if (position >= visiblePosition && position <= lastVisiblePosition) {
                View view = listView.getChildAt(position - visiblePosition);
                getView(position, view, listView);
            }
        }
    }

}
