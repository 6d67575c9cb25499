/*
 * Binds a list of Order objects to cell_order rows and handles the buttons in each row. holderView
 * fills in the text, the status colour and which buttons are visible, based on the order state,
 * the delivery status, the payment flag and the pay method. It also tags the four buttons with the
 * row position. onClick reads that tag into positon and then asks OrderPresenter for delivery
 * info, cancels the order after a yes/no dialog, or starts a consolidated payment; otherwise it
 * opens ContentWebActivity2 with the order's print URL. Cancel and merge pay also pass a page
 * offset to SetRefreshPage, and getSelectOrder returns the order at the last clicked position.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Order;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.presenter.OrderPresenter;
import com.zalberex.e7linecloud.tools.SetRefreshPage;
import com.zalberex.e7linecloud.view.activity.ContentWebActivity2;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderAdapter extends BaseListAdapter<Order, OrderAdapter> {
    Context context;
    ArrayList<Order> data;
    private View emptyView = null;
    /**
     * These view fields are overwritten on every holderView call, so they hold the views of the
     * most recently bound row, not of any particular order.
     */
    private TextView billStatus;
    private ImageView goods_img;
    private Button mergePay,diliver_info,cancel;
    private ImageView more;
    private TextView point;
    private OrderPresenter presenter;
    private SetRefreshPage setRefreshPage;
    /**
     * Position of the last clicked row, read from the tag of the clicked button; it stays 0 until
     * the first click.
     */
    private int positon;

    public OrderAdapter(ArrayList<Order> data, Context context,OrderPresenter presenter,SetRefreshPage setRefreshPage) {
        super(R.layout.cell_order, data);
        this.data = data;
        this.context = context;
        this.presenter=presenter;
        this.setRefreshPage=setRefreshPage;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public int getCount() {
        // Each time the list asks for the count, this also shows the empty view when there are no
        // orders and hides it when there are.
        int count = super.getCount();
        if (emptyView != null) {
            if (count > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        return count;
    }

    @Override
    protected void holderView(BaseViewHolder holder, final Order order,final int position) {
        more=holder.getItem(R.id.mores);
        goods_img=holder.getItem(R.id.goods_img);
        billStatus=holder.getItem(R.id.bill_status);
        point=holder.getItem(R.id.point);
        holder.setText(R.id.orderNo, context.getString(R.string.order_no)+order.getOrderNo());
        // Shows only the part of the create date before its first space, in parentheses; a value
        // with no space is shown whole.
        holder.setText(R.id.orderNo_date, "("+order.getCreateDate().split(" ")[0]+")");
        holder.setText(R.id.point,order.getDiscountText());
        diliver_info=holder.getItem(R.id.diliver_info);
        cancel=holder.getItem(R.id.cancel);
        mergePay=holder.getItem(R.id.mergePay);
        holder.setText(R.id.pay_method,order.getPayName());
        holder.setText(R.id.totalFinalPrice,order.getTotalFinalPrice());
        holder.setText(R.id.goods_amount, context.getString(R.string.total)+order.getItemCount()+" "+ context.getString(R.string.goods_item));
        Picasso.with(context).load(order.getFirstItemImage()).error(R.drawable.a_thisweek_img).placeholder(R.drawable.a_thisweek_img).into(goods_img);
        ImageUtils.setImageView(goods_img);
        // State "0" shows order_completed, "1" shows cancel_order in red, and any other state
        // shows order_finish.
        if (order.getOrderState().equals("0")){
            holder.setText(R.id.bill_status, context.getString(R.string.order_completed));
            billStatus.setTextColor(ContextCompat.getColor(context,R.color.color_gray7C));
            // The cancel button shows only while the delivery status is "0".
            if (order.getDeliveryStatus().equals("0"))
                cancel.setVisibility(View.VISIBLE);
            else
                cancel.setVisibility(View.GONE);
            diliver_info.setEnabled(true);
            diliver_info.setAlpha(1);
        }
        else if (order.getOrderState().equals("1")){
            holder.setText(R.id.bill_status, context.getString(R.string.cancel_order));
            billStatus.setTextColor(Color.RED);
            mergePay.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            diliver_info.setEnabled(false);
            diliver_info.setAlpha((float) 0.5);
        }
        else{
            holder.setText(R.id.bill_status, context.getString(R.string.order_finish));
            billStatus.setTextColor(ContextCompat.getColor(context,R.color.color_gray7C));
            mergePay.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            diliver_info.setEnabled(true);
            diliver_info.setAlpha(1);
        }
        //如果訂單是取消或貨到付款時不顯示併單付款
        if ((order.getOrderState().equals("1") && order.getIfCompletePayment().equals("0")) ||   //若訂單為取消付款值為0時，不秀併單付款
        order.getIfCompletePayment().equals("1") ||
        order.getPaymethod().equals("D")){                                                      // 貨到付款時，不秀併單付款
            // This setting decides the merge-pay button for every state and overrides the GONE set
            // above. INVISIBLE keeps the button's space in the row.
            mergePay.setVisibility(View.INVISIBLE);
        }else{
            mergePay.setVisibility(View.VISIBLE);
        }
        // Any payment flag other than "0" is shown as yes.
        if (order.getIfCompletePayment().equals("0")){
            holder.setText(R.id.payment_status, context.getString(R.string.no));
        }
        else{
            holder.setText(R.id.payment_status, context.getString(R.string.yes));
        }

        // The row position stored on each button is how onClick finds the Order for the button
        // that was tapped.
        more.setTag(R.id.position,position);
        mergePay.setTag(R.id.position,position);
        cancel.setTag(R.id.position,position);
        diliver_info.setTag(R.id.position,position);

    }

    @OnClick({R.id.cancel, R.id.diliver_info, R.id.mergePay, R.id.mores})
    public void onClick(View view){
        // The page offset stays 0 unless the cancel or merge-pay case changes it.
        int pageValue = 0;
        switch (view.getId()){
            case R.id.diliver_info:
                positon=(Integer)view.getTag(R.id.position);
                Log.e("OrderAdapter","diliver_info positon:"+positon);
                Order diliverOrder=data.get(positon);
                presenter.doOrderDelivery(diliverOrder.getOrderType(),diliverOrder.getOrderID());
                break;
            case R.id.cancel:
                positon=(Integer)view.getTag(R.id.position);
                int tempI = 0;
                // Rounds down the position before the tapped row to a multiple of ten. For
                // example, position 25 gives 24 and then 20, position 10 gives 9 and then 0, and
                // position 0 stays 0.
                if (tempI < positon){
                    tempI = positon - 1;
                    pageValue = (tempI/10)*10;
                }
                setRefreshPage.setPageValue(pageValue+"");
                // The confirm dialog appears only for orders in state "0"; for other states only
                // the page offset is set.
                if (data.get(positon).getOrderState().equals("0"))
                    E7lineApplication.WarningYesNo(context.getString(R.string.whether_order_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Reads positon when the user confirms, not when the button
                                    // was tapped, and passes the whole data list to the presenter.
                                    presenter.doCancelOrder(data.get(positon).getOrderType(),data.get(positon).getOrderNo(),data);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                break;
            case R.id.mores:
                positon=(Integer)view.getTag(R.id.position);
                Order order=data.get(positon);
                // The activity gets the title, order number, order type as cartType, and the print
                // URL.
                Bundle bundle=new Bundle();
                bundle.putString("Title",context.getString(R.string.order_content));
                bundle.putString("orderNo",order.getOrderNo());
                bundle.putString("cartType",order.getOrderType());
                bundle.putString("Url",order.getOrderPrint());
                AppApplication.IntentActy(ContentWebActivity2.class, false,bundle);
                break;
            case R.id.mergePay:
                positon=(Integer)view.getTag(R.id.position);
                int temp = 0;
                if (temp < positon){
                    temp = positon - 1;
                    pageValue = (temp/10)*10;
                }
                setRefreshPage.setPageValue(pageValue+"");
                // The presenter call below takes the cart type and order number read back from
                // this detail object.
                ShoopingCarDetail detail=new ShoopingCarDetailImpl();
                detail.setCartType(data.get(positon).getOrderType());
                detail.setNewOrderNo(data.get(positon).getOrderNo());
                detail.setPaymethod(data.get(positon).getPaymethod());
                detail.setPayProcess("1");
                detail.setIsFromShoppingCart(false);
                presenter.doConsolidatedPayment(detail.getCartType(), detail.getNewOrderNo());//訂單選擇付款方式
                break;
            default:
                break;
        }
    }

    /**
     * Returns the order at the last clicked position, or the first order if nothing has been
     * clicked yet; the list must not be empty.
     */
    public Order getSelectOrder(){
        Log.e("OrderAdapter","getSelectOrder positon:"+positon);
        return data.get(positon);
    }

    /**
     * 重新设置Data
     */
    public void setData(ArrayList<Order> data) {
        // Passing the adapter's own list skips the clear, which would otherwise empty that list
        // before addAll copied from it.
        if (data != this.data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }
}
