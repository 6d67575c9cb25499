/*
 * Binds each AgencyListImpl entry to an item_links_item row made of a localized heading and six
 * link buttons: trip, tour, fit, hotel, flight and ticket. Each bind first hides all six buttons,
 * then walks the entry's links and reveals and fills the button whose slot matches each link's
 * code, loading its image with Picasso or falling back to a bundled icon. Clicking a revealed
 * button sends the entry and that link's code to the listener given to setOnItemClickListener,
 * which is read while the row is bound. The view fields are overwritten on every bind, so they
 * hold the views of whichever row was bound last.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.AgencyListImpl;
import com.zalberex.e7linecloud.bean.impl.linksImpl;
import com.zalberex.wrapper.widget.recycler.BaseRecyclerAdapter;
import com.zalberex.wrapper.widget.recycler.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemLinksAdapter extends BaseRecyclerAdapter<AgencyListImpl, ItemLinksAdapter> {
    private ArrayList<AgencyListImpl> datas;
    Context context;

    /**
     * The list goes to the base class together with the row layout; the context is kept for
     * resources, the locale and Picasso.
     */
    public ItemLinksAdapter(ArrayList<AgencyListImpl> data,Context context) {
        super(R.layout.item_links_item, data);
        this.datas = data;
        this.context = context;
    }

    /**
     * These public fields are shared by all rows: holderView refills them from the holder on each
     * bind, so code reading them sees only the last bound row.
     */
    public TextView item_textView_mediumTitle = null;
    public RelativeLayout item_relativeLayout_button_container_trip = null;
    public ImageView item_imageView_imageUrl_trip = null;
    public TextView item_textView_title_trip = null;
    public RelativeLayout item_relativeLayout_button_container_flight = null;
    public ImageView item_imageView_imageUrl_flight = null;
    public TextView item_textView_title_flight = null;
    //团体旅游
    public RelativeLayout item_relativeLayout_button_container_tour = null;
    public ImageView item_imageView_imageUrl_tour = null;
    public TextView item_textView_title_tour = null;
    //饭店住宿
    public RelativeLayout item_relativeLayout_button_container_hotel = null;
    public ImageView item_imageView_imageUrl_hotel = null;
    public TextView item_textView_title_hotel = null;
    public RelativeLayout item_relativeLayout_button_container_fit = null;
    public ImageView item_imageView_imageUrl_fit = null;
    public TextView item_textView_title_fit = null;
    //票券商城
    public RelativeLayout item_relativeLayout_button_container_ticket = null;
    public ImageView item_imageView_imageUrl_ticket = null;
    public TextView item_textView_title_ticket = null;

    @Override
    protected void holderView(BaseViewHolder holder, final AgencyListImpl agencyList, final int position) {
        // Looks up the heading and, for each of the six slots, its container, icon and label;
        // every bind repeats this because the fields are shared.
        item_textView_mediumTitle = holder.getItem(R.id.item_textView_mediumTitle);

        item_relativeLayout_button_container_trip = holder.getItem(R.id.item_relativeLayout_button_container_trip);
        item_imageView_imageUrl_trip = holder.getItem(R.id.item_imageView_imageUrl_trip);
        item_textView_title_trip = holder.getItem(R.id.item_textView_title_trip);

        item_relativeLayout_button_container_flight = holder.getItem(R.id.item_relativeLayout_button_container_flight);
        item_imageView_imageUrl_flight = holder.getItem(R.id.item_imageView_imageUrl_flight);
        item_textView_title_flight = holder.getItem(R.id.item_textView_title_flight);

        item_relativeLayout_button_container_tour = holder.getItem(R.id.item_relativeLayout_button_container_tour);
        item_imageView_imageUrl_tour = holder.getItem(R.id.item_imageView_imageUrl_tour);
        item_textView_title_tour = holder.getItem(R.id.item_textView_title_tour);

        item_relativeLayout_button_container_hotel = holder.getItem(R.id.item_relativeLayout_button_container_hotel);
        item_imageView_imageUrl_hotel = holder.getItem(R.id.item_imageView_imageUrl_hotel);
        item_textView_title_hotel = holder.getItem(R.id.item_textView_title_hotel);

        item_relativeLayout_button_container_fit = holder.getItem(R.id.item_relativeLayout_button_container_fit);
        item_imageView_imageUrl_fit = holder.getItem(R.id.item_imageView_imageUrl_fit);
        item_textView_title_fit = holder.getItem(R.id.item_textView_title_fit);

        item_relativeLayout_button_container_ticket = holder.getItem(R.id.item_relativeLayout_button_container_ticket);
        item_imageView_imageUrl_ticket = holder.getItem(R.id.item_imageView_imageUrl_ticket);
        item_textView_title_ticket = holder.getItem(R.id.item_textView_title_ticket);
        //中间区域标题
        String title = context.getResources().getConfiguration().locale.toString().contains("zh")?agencyList.getTitleCh():agencyList.getTitleEn();
        item_textView_mediumTitle.setText(title);

        // links must be non-null for the loop below; an empty list leaves every button hidden.
        List<linksImpl> links = agencyList.getLinks();
        // Link order does not matter because each code fills its own slot. "home" is skipped and
        // unknown codes are ignored. If a code appears twice, the later link overwrites the
        // earlier one. A slot whose code is absent is hidden.
        item_relativeLayout_button_container_trip.setVisibility(View.GONE);
        // All six buttons are hidden before the loop, so a reused row does not keep buttons from
        // the entry it showed before.
        item_relativeLayout_button_container_tour.setVisibility(View.GONE);
        item_relativeLayout_button_container_fit.setVisibility(View.GONE);
        item_relativeLayout_button_container_hotel.setVisibility(View.GONE);
        item_relativeLayout_button_container_flight.setVisibility(View.GONE);
        item_relativeLayout_button_container_ticket.setVisibility(View.GONE);
        // Each link's code is compared with contentEquals, so a null code would throw. Example:
        // codes [home, hotel, trip] leave only the hotel and trip buttons visible.
        for(linksImpl link : links){
            if(link.getCode().contentEquals("home")){
                continue;
            }else if(link.getCode().contentEquals("trip")){
                // The trip slot is revealed and labelled with the link's own title.
                item_relativeLayout_button_container_trip.setVisibility(View.VISIBLE);
                item_textView_title_trip.setText(link.getTitle());
                if(!TextUtils.isEmpty(link.getImageUrl())) {
                    // icon_trip is shown while the image loads and stays if the load fails.
                    Picasso.with(context).load(link.getImageUrl()).error(R.drawable.icon_trip).placeholder(R.drawable.icon_trip).into(item_imageView_imageUrl_trip);
                }else{
                    // A null or empty URL skips Picasso and shows icon_trip at once.
                    item_imageView_imageUrl_trip.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_trip));
                }
                // Only wired when a listener is already set; a listener set later reaches this
                // button only after the row is bound again.
                if (mOnItemClickListener != null) {
                    item_relativeLayout_button_container_trip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured link reports its own code; with duplicate codes,
                            // setOnClickListener replaces the earlier handler, so the last link of
                            // that code is the one reported.
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                        }
                    });
                }
            }else if(link.getCode().contentEquals("tour")){
                // Tour follows the same steps as trip, using icon_tour for the placeholder, the
                // error image and an empty URL.
                item_relativeLayout_button_container_tour.setVisibility(View.VISIBLE);
                item_textView_title_tour.setText(link.getTitle());
                if(!TextUtils.isEmpty(link.getImageUrl())) {
                    Picasso.with(context).load(link.getImageUrl()).error(R.drawable.icon_tour).placeholder(R.drawable.icon_tour).into(item_imageView_imageUrl_tour);
                }else{
                    item_imageView_imageUrl_tour.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tour));
                }
                if (mOnItemClickListener != null) {
                    item_relativeLayout_button_container_tour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                        }
                    });
                }
            }else if(link.getCode().contentEquals("fit")){
                // Fit follows the same steps, with icon_fit as its fallback image.
                item_relativeLayout_button_container_fit.setVisibility(View.VISIBLE);
                item_textView_title_fit.setText(link.getTitle());
                if(!TextUtils.isEmpty(link.getImageUrl())) {
                    Picasso.with(context).load(link.getImageUrl()).error(R.drawable.icon_fit).placeholder(R.drawable.icon_fit).into(item_imageView_imageUrl_fit);
                }else{
                    item_imageView_imageUrl_fit.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_fit));
                }
                if (mOnItemClickListener != null) {
                    item_relativeLayout_button_container_fit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                        }
                    });
                }
            }else if(link.getCode().contentEquals("hotel")){
                // Hotel follows the same steps, with icon_hotel as its fallback image.
                item_relativeLayout_button_container_hotel.setVisibility(View.VISIBLE);
                item_textView_title_hotel.setText(link.getTitle());
                if(!TextUtils.isEmpty(link.getImageUrl())) {
                    Picasso.with(context).load(link.getImageUrl()).error(R.drawable.icon_hotel).placeholder(R.drawable.icon_hotel).into(item_imageView_imageUrl_hotel);
                }else{
                    item_imageView_imageUrl_hotel.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_hotel));
                }
                if (mOnItemClickListener != null) {
                    item_relativeLayout_button_container_hotel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                        }
                    });
                }
            }else if(link.getCode().contentEquals("flight")){
                // Flight follows the same steps, with icon_flight as its fallback image.
                item_relativeLayout_button_container_flight.setVisibility(View.VISIBLE);
                item_textView_title_flight.setText(link.getTitle());
                if(!TextUtils.isEmpty(link.getImageUrl())) {
                    Picasso.with(context).load(link.getImageUrl()).error(R.drawable.icon_flight).placeholder(R.drawable.icon_flight).into(item_imageView_imageUrl_flight);
                }else{
                    item_imageView_imageUrl_flight.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_flight));
                }
                if (mOnItemClickListener != null) {
                    item_relativeLayout_button_container_flight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                        }
                    });
                }
            }else if(link.getCode().contentEquals("ticket")){
                // Ticket follows the same steps, with icon_ticket as its fallback image.
                item_relativeLayout_button_container_ticket.setVisibility(View.VISIBLE);
                item_textView_title_ticket.setText(link.getTitle());
                if(!TextUtils.isEmpty(link.getImageUrl())) {
                    Picasso.with(context).load(link.getImageUrl()).error(R.drawable.icon_ticket).placeholder(R.drawable.icon_ticket).into(item_imageView_imageUrl_ticket);
                }else{
                    item_imageView_imageUrl_ticket.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_ticket));
                }
                if (mOnItemClickListener != null) {
                    item_relativeLayout_button_container_ticket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                        }
                    });
                }
            }
        }
    }

    /**
     * type receives the clicked link's code, one of trip, tour, fit, hotel, flight or ticket;
     * "home" never reaches it because that code is skipped.
     */
    public interface OnItemClickListener {
        void onItemClick(AgencyListImpl Impl, String type);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Must be called before rows are bound; binding only attaches click handlers while this field
     * is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Does nothing when the layout params are null; otherwise makes the view full width with
     * wrap-content height, caps its width at the screen width and keeps the image's aspect ratio
     * with centre cropping.
     */
    public static void setImageView(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            DisplayMetrics dm = imageView.getResources().getDisplayMetrics();
            imageView.setMaxWidth(dm.widthPixels);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
        }
    }

}
