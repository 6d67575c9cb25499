/*
 * Shows a list of delivered e-ticket entries inside a dialog. setETicketOrderData wires the
 * confirm button to dismiss and gives the inherited recycler view a vertical list backed by an
 * ETicketOrderAdapter over the caller's list. The adapter fills each row with name, expiry,
 * status, password and serial, then shows the payload as plain text, a tappable URL, or a bitmap
 * decoded from a Base64 data string. Closing the dialog first recycles bitmaps found on ImageViews
 * that are direct children of the recycler view, then runs the normal dismiss.
 */
package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.ETicketDeliveryDetailImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ETicketOrderDialog extends ETicketDialog {
    private static final String TAG = "ETicketOrderDialog";

    /**
     * Kept so setETicketOrderData can build the layout manager and adapter after construction;
     * both constructors set it.
     */
    private Context mContext;

    public ETicketOrderDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ETicketOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    /**
     * Expects the inherited eticket_dialog_sure and eticket_dialog_recyclerView to be non-null
     * when called; a new adapter replaces any earlier one on each call.
     */
    public void setETicketOrderData(ArrayList<ETicketDeliveryDetailImpl> eTicketDetails) {
        eticket_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //設定layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        eticket_dialog_recyclerView.setLayoutManager(mLayoutManager);

        ETicketOrderAdapter eTicketOrderAdapter = new ETicketOrderAdapter(mContext, eTicketDetails);
        eticket_dialog_recyclerView.setAdapter(eTicketOrderAdapter);
        // Focus and nested scrolling are switched off so the list does not take focus or run its
        // own nested-scroll handling inside the dialog.
        eticket_dialog_recyclerView.setFocusable(false);
        eticket_dialog_recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Static so the adapter can call it on any row. With no layout params nothing changes;
     * otherwise the view fills its parent's width, keeps the image's aspect through
     * adjustViewBounds and is capped at the screen width, e.g. 1080 pixels on a 1080-pixel-wide
     * display.
     */
    public static void setImageView(ImageView imageView) {
        //響應式的圖片需 width_match_parent, height_wrap_content
        //以讓layout維持在寬度可滿版的大小, 並且以滿版寬度進行resize

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            //adjustviewbounds is required for dp, dpi, resolution changes
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            final DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
            imageView.setMaxWidth(metrics.widthPixels);

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Bitmaps are recycled before super.dismiss so they are released while the rows still exist.
     */
    @Override
    public void dismiss() {
        releaseBitmaps();
        super.dismiss();
    }
    /**
     * Checks only direct children of the recycler view: a child counts only if it is itself an
     * ImageView holding a BitmapDrawable, and bitmaps already recycled are skipped so recycle is
     * never called twice.
     */
    private void releaseBitmaps() {
        if(eticket_dialog_recyclerView != null) {
            for (int i = 0; i < eticket_dialog_recyclerView.getChildCount(); i++) {
                View view = eticket_dialog_recyclerView.getChildAt(i);
                if (view instanceof ImageView) {
                    Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner class so it can call the dialog's static setImageView; it shares the caller's list
     * rather than a copy, so addData and clear change that list too.
     */
    public class ETicketOrderAdapter extends RecyclerView.Adapter<ETicketOrderAdapter.ViewHolder> {
        private final Context context;
        private LayoutInflater layoutInflater;
        private ArrayList<ETicketDeliveryDetailImpl> data;

        public ETicketOrderAdapter(Context context, ArrayList<ETicketDeliveryDetailImpl> data) {
            this.context = context;
            this.data = data;
            layoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ETicketOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = layoutInflater.inflate(R.layout.eticket_order_list_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final ETicketOrderAdapter.ViewHolder holder, int position) {
            // Null or empty data binds nothing; getItemCount returns 0 in those cases, so this is
            // a second guard.
            if (data != null && data.size() > 0) {
                ETicketDeliveryDetailImpl eTicketDetail = data.get(position);
                if (eTicketDetail != null) {
                    holder.itemName.setText(eTicketDetail.getName());
                    holder.itemExpireDate.setText(eTicketDetail.getExpireDate());
                    // Label and value are joined by a colon with no space, using the current
                    // locale's string resource.
                    holder.itemStatusText.setText(context.getString(R.string.eticker_state) + ":" + eTicketDetail.getStatusText());
                    holder.itemPassword.setText(context.getString(R.string.password) + ":" + eTicketDetail.getPassword());
                    holder.Item_Code.setText(eTicketDetail.serial);

                    //如果是文字
                    if (eTicketDetail.getFormat().contentEquals("text")) {
                        // Holders are reused, so a row last bound as a URL would keep link
                        // detection and click handling; clearing the mask and movement method
                        // resets them for plain text.
                        holder.itemData.setAutoLinkMask(0);
                        holder.itemData.setText(eTicketDetail.getData());
                        holder.itemData.setMovementMethod(null);
                        holder.itemData.setVisibility(View.VISIBLE);
                        holder.itemImage.setVisibility(View.GONE);
                    } else if (eTicketDetail.getFormat().contentEquals("url")) {
                        holder.itemData.setText(eTicketDetail.getData());
                        holder.itemData.setVisibility(View.VISIBLE);
                        holder.itemImage.setVisibility(View.GONE);
                        holder.itemData.setAutoLinkMask(Linkify.WEB_URLS);
                        holder.itemData.setLinkTextColor(Color.BLUE);
                        holder.itemData.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        //如果是圖片
                        holder.itemData.setVisibility(View.GONE);
                        holder.itemImage.setVisibility(View.VISIBLE);
                        String base64 = eTicketDetail.getData();

                        // An empty string leaves the image view as it was, now visible.
                        if (!base64.isEmpty()) {
                            //base64內容的開頭會有data:image/png;base64,
                            String[] base64strs = base64.split(",");
                            // Splitting on commas separates the header from the payload:
                            // "data:image/png;base64,AAAA" gives two parts and part 1 is the
                            // Base64 body; a string with no comma gives one part and is skipped.
                            if (base64strs.length >= 2) {
                                //取base64 strings second element
                                byte[] bitmapImage = Base64.decode(base64strs[1], Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapImage, 0, bitmapImage.length);

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                if (bitmap != null) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                }

                                // decodeByteArray returns null for bytes it cannot decode, and a
                                // null bitmap clears the image view.
                                holder.itemImage.setImageBitmap(bitmap);
                                setImageView(holder.itemImage);
                            }
                        }
                    }

                    //如果顯示電子序號
                    if (eTicketDetail.getDisplayValue()) {
                        //如果密碼為空
                        if (TextUtils.isEmpty(eTicketDetail.getPassword())) {
                            // The password row is visible only when the display flag is set and
                            // the password is non-empty; every other case hides it, which also
                            // resets reused holders.
                            holder.itemPassword.setVisibility(View.GONE);
                        } else {
                            holder.itemPassword.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.itemPassword.setVisibility(View.GONE);
                    }

                }
            }
        }

        /**
         * Swaps the list reference and redraws every row; a null list makes the adapter report
         * zero items.
         */
        public void setDataList(ArrayList<ETicketDeliveryDetailImpl> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        /**
         * Ignored when no list is held; otherwise appends to the shared list and redraws all rows.
         */
        public void addData(ETicketDeliveryDetailImpl data) {
            if (this.data != null) {
                this.data.add(data);
                notifyDataSetChanged();
            }
        }

        /**
         * ArrayList.add throws IndexOutOfBoundsException for a position below 0 or above the size;
         * only the one inserted row is announced.
         */
        public void addData(int position, ETicketDeliveryDetailImpl data) {
            if (this.data != null) {
                this.data.add(position, data);
                notifyItemInserted(position);
            }
        }

        /**
         * Empties the caller's list itself, not a copy.
         */
        public void clear() {
            if (this.data != null) {
                this.data.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Returns null both when no list is held and when it is empty, so callers cannot tell
         * those two cases apart.
         */
        public ArrayList<ETicketDeliveryDetailImpl> getDataList() {
            if (this.data != null && this.data.size() > 0) {
                return this.data;
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (this.data != null && this.data.size() > 0) {
                return this.data.size();
            }
            return 0;
        }

        /**
         * Looks up each child view once when the row is created so binding does no further
         * searches.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemName;
            TextView itemExpireDate;
            TextView itemStatusText;
            TextView itemData;
            ImageView itemImage;
            TextView itemPassword;
            TextView Item_Code;

            public ViewHolder(View itemView) {
                super(itemView);
                itemName = itemView.findViewById(R.id.Item_Name);
                itemExpireDate = itemView.findViewById(R.id.Item_ExpireDate);
                itemStatusText = itemView.findViewById(R.id.Item_StatusText);
                itemData = itemView.findViewById(R.id.Item_Data);
                itemImage = itemView.findViewById(R.id.Item_Image);
                itemPassword = itemView.findViewById(R.id.Item_Password);
                Item_Code =itemView.findViewById(R.id.Item_Code);
            }
        }
    }
}
