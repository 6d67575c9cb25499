/*
 * Lists travel orders in cell_travel_order rows through BaseListAdapter. On a delivery-info tap it
 * hands the row's order and the agency's localized title to an OnItemClickListener. Each row shows
 * order number, creation date, detail and initial price, plus an agency image. That image is the
 * agency's "home" link image from TravelWebData when present, otherwise a bundled drawable for
 * settour or colatour, and a generic travel icon for any other agency. TravelWebData must be set
 * before rows are bound or tapped, because holderView and onClick read its agency list.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.impl.AgencyListImpl;
import com.zalberex.e7linecloud.bean.impl.TravelOrderImpl;
import com.zalberex.e7linecloud.bean.impl.linksImpl;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class TravelOrderAdapter  extends BaseListAdapter<TravelOrderImpl, TravelOrderAdapter> {

    private ImageView goods_img;
    private Button diliver_info;

    private int positon;
    ArrayList<TravelOrderImpl> data;
    Context context;
    private OnItemClickListener mOnItemClickListener;

    private View emptyView = null;
    private TravelWebData travelWebData;

    public TravelOrderAdapter(ArrayList<TravelOrderImpl> travelAgencyImpl_list, Context context, TravelWebData travelWebData) {
        super(R.layout.cell_travel_order, travelAgencyImpl_list);
        this.data=travelAgencyImpl_list;
        this.context=context;
        this.travelWebData=travelWebData;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if (emptyView!=null) {
            if (count > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        return count;
    }

    @Override
    protected void holderView(BaseViewHolder holder, TravelOrderImpl item, int position) {
        goods_img = (ImageView) holder.getItem(R.id.goods_img);
        diliver_info = (Button) holder.getItem(R.id.diliver_info);

        holder.setText(R.id.orderNo,context.getString(R.string.order_no)+item.getOrderNo());
        // The creation date is split at the first "T", so a value shaped like "<date>T<time>"
        // shows only its date part in parentheses.
        holder.setText(R.id.orderNo_date,"("+item.getCreateDate().split("T")[0]+")");
        holder.setText(R.id.title_text,item.getDetail());
        holder.setText(R.id.totalFinalPrice,item.getInitPrice());
        // This is null when the agency is not in the agency list or has no link coded "home". Both
        // branches below then fall back to a bundled drawable.
        linksImpl linksImpl= findHomeLinksImpl(travelWebData.getAgencyList(),item.getAgency());

        // For settour and colatour, a non-empty home-link image URL is loaded with the agency
        // drawable as placeholder and error image. A missing link or an empty URL sets the
        // drawable directly.
        if (item.getAgency().contentEquals("settour")) {
            if(linksImpl != null) {
                if (!TextUtils.isEmpty(linksImpl.getImageUrl())) {
                    Picasso.with(context).
                            load(linksImpl.getImageUrl()).
                            error(R.drawable.settouragency).
                            placeholder(R.drawable.settouragency).
                            into(goods_img);
                }else {
                    goods_img.setImageDrawable(context.getResources().getDrawable(R.drawable.settouragency));
                }
            }else {
                goods_img.setImageDrawable(context.getResources().getDrawable(R.drawable.settouragency));
            }
        }else  if (item.getAgency().contentEquals("colatour")) {
            if (linksImpl != null) {
                if (!TextUtils.isEmpty(linksImpl.getImageUrl())) {
                    Picasso.with(context).
                            load(linksImpl.getImageUrl()).
                            error(R.drawable.colatouragency).
                            placeholder(R.drawable.colatouragency).
                            into(goods_img);
                } else {
                    goods_img.setImageDrawable(context.getResources().getDrawable(R.drawable.colatouragency));
                }
            } else {
                goods_img.setImageDrawable(context.getResources().getDrawable(R.drawable.colatouragency));
            }
        }else {
            // Any agency other than settour or colatour always shows icon_other_travel, whatever
            // its links hold.
            Picasso.with(context).
                    load(R.drawable.icon_other_travel).
                    error(R.drawable.icon_other_travel).
                    placeholder(R.drawable.icon_other_travel).
                    into(goods_img);
        }
        // The bound position is stored on the button so that onClick can find the order for a
        // recycled row.
        diliver_info.setTag(R.id.position,position);
    }
    /**
     * Returns the first link coded "home" among the links of the agency whose id matches agencyID,
     * or null when the agency or such a link is absent.
     */
    private linksImpl findHomeLinksImpl(ArrayList<AgencyListImpl> agencyList, String  agencyID){
        AgencyListImpl selectTravelAgencyImpl= getAgencyListImpl(agencyList,agencyID);

        if(selectTravelAgencyImpl != null) {
            for (linksImpl link:selectTravelAgencyImpl.getLinks()){
                if(link.getCode().contentEquals("home")){
                    return link;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first agency entry equal to agencyID, or null if none matches.
     */
    private static AgencyListImpl getAgencyListImpl(ArrayList<AgencyListImpl> agencyList, String  agencyID){
        for (AgencyListImpl agencyListImpl : agencyList){
            if(agencyListImpl.getAgency().contentEquals(agencyID)){
                return agencyListImpl;
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @OnClick({R.id.diliver_info})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.diliver_info:
                if (mOnItemClickListener != null) {
                    positon = (int) view.getTag(R.id.position);

                    Configuration configuration = context.getResources().getConfiguration();
                    Locale locale = configuration.locale;

                    AgencyListImpl  selectTravelAgencyImpl = getAgencyListImpl(travelWebData.getAgencyList(),data.get(positon).getAgency());
                    if(selectTravelAgencyImpl != null) {
                        String travelLinkTitle = "";

                        // A locale string containing "zh", such as "zh_TW", picks the Chinese
                        // title. Any other, such as "en_US", picks the English title.
                        if (locale.toString().contains("zh")) {
                            travelLinkTitle = selectTravelAgencyImpl.getTitleCh();
                        } else {
                            travelLinkTitle = selectTravelAgencyImpl.getTitleEn();
                        }

                        mOnItemClickListener.onItemClick(data.get(positon), travelLinkTitle);
                    }else{
                        // An order whose agency is missing from the agency list reaches the
                        // listener as two nulls, so listeners must accept a null order and title.
                        mOnItemClickListener.onItemClick(null,null);
                    }
                }
                break;

        }
    }


    public void setData(ArrayList<TravelOrderImpl> data) {
        // When the caller passes the list the adapter already holds, clearing it first would empty
        // both sides. In that case the copy is skipped and only a redraw is requested.
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setTravelWebData(TravelWebData travelWebData) {
        // Replacing the agency data redraws every row, so agency images and titles pick up the new
        // links.
        this.travelWebData=travelWebData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(TravelOrderImpl travelOrderImpl, String linkTitle);
    }
}
