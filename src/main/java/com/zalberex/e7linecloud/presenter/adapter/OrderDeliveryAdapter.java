/*
 * Binds each order delivery item to a row showing the product image, title, spec, quantity and
 * price, plus a delivery area whose text, copy icon and tap action depend on the item's delivery
 * type. Three types are handled: url opens a link, text copies delivery info to the clipboard, and
 * urltext copies info, opens a link, or both, depending on which of the two values are non-empty.
 * When the adapter's shipType is exactly "5", taps on url and text rows go to shipType5Callback
 * instead. The shipType is fixed at construction, while the callback is a public field the owner
 * may set at any time.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.OrderDelivery;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDeliveryAdapter extends BaseListAdapter<OrderDelivery, OrderDeliveryAdapter> {
    private Context context;

    ArrayList<OrderDelivery> data;

    /**
     * Receives the tapped item for url and text rows when shipType is "5"; while it is null, those
     * taps do nothing.
     */
    public ShipType5Callback shipType5Callback = null;

    /**
     * Only ever compared against "5"; a null or empty value takes the non-callback path in every
     * branch.
     */
    private String shipType ;

    /**
     * The same list goes to the base class and to this.data; context is kept for colour lookups,
     * Picasso and the startActivity calls in the url branches.
     */
    public OrderDeliveryAdapter(ArrayList<OrderDelivery> data, Context context, String shipType){
        super(R.layout.cell_order_delivery,data);
        this.context=context;
        this.data=data;
        this.shipType = shipType;
    }

    /**
     * The listeners built here capture orderDelivery, so each tap acts on the item bound at that
     * moment.
     */
    @Override
    protected void holderView(BaseViewHolder holder, OrderDelivery orderDelivery, int position) {

        ImageView goods_img=(ImageView) holder.getItem(R.id.goods_img);
        TextView goods_title= (TextView) holder.getItem(R.id.goods_title);
        TextView goods_formate= (TextView) holder.getItem(R.id.goods_formate);
        TextView amount=  (TextView) holder.getItem(R.id. amount);
        TextView price= (TextView) holder.getItem(R.id.price);
        LinearLayout press_area= (LinearLayout)holder.getItem(R.id.press_area);
        TextView  delivery_text= (TextView)holder.getItem(R.id.delivery_text);
        ImageView copy_icon=(ImageView)holder.getItem(R.id.copy_icon);

        goods_title.setText(orderDelivery.getTitle());
        goods_formate.setText(orderDelivery.getSpecTitle());
        // Quantity and price get fixed prefixes, e.g. qty 3 and price 120 show as "X 3" and
        // "NT.120".
        amount.setText("X " + orderDelivery.getQty());
        price.setText("NT." + orderDelivery.getPrice());

        final String deliveryType = orderDelivery.getDeliveryType();
        // Reset before branching because only urltext with both values empty disables the area,
        // and a listener or disabled state from an earlier bind of these views would otherwise
        // stay.
        press_area.setOnClickListener(null);
        press_area.setEnabled(true);

        if(deliveryType != null) {
            // contentEquals needs an exact, case-sensitive match; a type matching none of the
            // three sets no text, icon or listener.
            if (deliveryType.contentEquals("url")) {
                delivery_text.setText(orderDelivery.getDeliveryText());
                copy_icon.setVisibility(View.GONE);
                delivery_text.setTextColor(ContextCompat.getColor(context, R.color.color_action));
                press_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // With shipType "5" the tap goes only to the callback; any other shipType
                        // opens getDeliveryNewURL, not the displayed delivery text, through an
                        // ACTION_VIEW intent.
                        if(shipType != null && !shipType.isEmpty() && shipType.contentEquals("5")){
                            if(shipType.contentEquals("5") && shipType5Callback != null) {
                                shipType5Callback.callBack(orderDelivery);
                            }
                        }else{

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderDelivery.getDeliveryNewURL()));
                            context.startActivity(intent);

                        }


                    }
                });

            } else if (deliveryType.contentEquals("text")) {
                // Text and info are joined by a hyphen, e.g. "Carrier" and "12345" show as
                // "Carrier-12345"; the copy icon is shown only when a tap would copy.
                delivery_text.setText(orderDelivery.getDeliveryText() + "-" + orderDelivery.getDeliveryInfo());
                if(shipType != null && !shipType.isEmpty() && shipType.contentEquals("5")){
                    copy_icon.setVisibility(View.GONE);
                }else{
                    copy_icon.setVisibility(View.VISIBLE);
                }
                delivery_text.setTextColor(Color.parseColor("#333333"));
                press_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Outside shipType "5" the tap copies only getDeliveryInfo, not the joined
                        // display string, and confirms with a short toast.
                        if(shipType != null && !shipType.isEmpty() && shipType.contentEquals("5")){
                            if(shipType.contentEquals("5") && shipType5Callback != null) {
                                shipType5Callback.callBack(orderDelivery);
                            }
                        }else{

                            // 获取系统剪贴板
                            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(view.getContext().CLIPBOARD_SERVICE);

                            // 创建一个新的文本clip对象
                            ClipData clip = ClipData.newPlainText("label", orderDelivery.getDeliveryInfo());

                            // 把clip对象放在剪贴板中
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(view.getContext(), R.string.複製成功, Toast.LENGTH_SHORT).show();

                        }

                    }
                });

            }
            else if (deliveryType.contentEquals("urltext")) {
                // Read once into finals so the listener tests the same strings that decided
                // whether it was attached.
                final String finalDeliveryNewInfo = orderDelivery.getDeliveryNewInfo();
                final String finalDeliveryNewURL = orderDelivery.getDeliveryNewURL();
                String finalDeliveryNewText = orderDelivery.getDeliveryText() + "-" + finalDeliveryNewInfo;

                delivery_text.setText(finalDeliveryNewText);
                copy_icon.setVisibility(View.GONE);

                // The area stays tappable if at least one of info and URL is non-empty; with both
                // empty it is disabled and gets no listener.
                if (!finalDeliveryNewInfo.isEmpty() || !finalDeliveryNewURL.isEmpty()) {
                    press_area.setEnabled(true);

                    press_area.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Three outcomes: with both present, info "A1" is copied and then the
                            // URL opened; URL only opens it; info only copies it without a toast.
                            // shipType is not consulted in this branch.
                            if (!finalDeliveryNewInfo.isEmpty() && !finalDeliveryNewURL.isEmpty()) {
                                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(view.getContext().CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("label", orderDelivery.getDeliveryNewInfo());
                                clipboard.setPrimaryClip(clip);

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderDelivery.getDeliveryNewURL()));
                                context.startActivity(intent);
                            }else if(finalDeliveryNewInfo.isEmpty() && !finalDeliveryNewURL.isEmpty()){
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderDelivery.getDeliveryNewURL()));
                                context.startActivity(intent);
                            }else if(!finalDeliveryNewInfo.isEmpty() && finalDeliveryNewURL.isEmpty()){
                                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(view.getContext().CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("label", orderDelivery.getDeliveryNewInfo());
                                clipboard.setPrimaryClip(clip);
                            }
                        }
                    });
                } else {
                    press_area.setEnabled(false);
                };
            }
        }


        // One drawable serves both as the placeholder while loading and as the image shown if
        // loading fails.
        Picasso.with(context).load(orderDelivery.getImage()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(goods_img);
        ImageUtils.setImageView(goods_img);

    }

    /**
     * Implemented by the owner to take over url and text row taps when shipType is "5"; it
     * receives the tapped item.
     */
    public interface ShipType5Callback{
        void callBack(OrderDelivery orderDelivery);
    }
}
