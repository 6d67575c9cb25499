/*
 * Binds each AgencyListImpl entry to an item_links_home row that shows a single image taken from
 * the entry's link whose code is "home". Only the groups "settourAgency" and "colatourAgency" get
 * an image, each with its own bundled drawable for loading, errors and a missing URL; other groups
 * leave the row blank. A click on the row looks up the home link again and passes the entry and
 * its code to the listener stored by setOnItemClickListener. That listener is read while a row is
 * bound, so it must be set before binding for clicks to be wired.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.AgencyListImpl;
import com.zalberex.e7linecloud.bean.impl.linksImpl;
import com.zalberex.wrapper.widget.recycler.BaseRecyclerAdapter;
import com.zalberex.wrapper.widget.recycler.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeLinksAdapter extends BaseRecyclerAdapter<AgencyListImpl, HomeLinksAdapter> {
    private ArrayList<AgencyListImpl> datas;
    Context context;

    public HomeLinksAdapter(ArrayList<AgencyListImpl> data,Context context) {
        super(R.layout.item_links_home, data);
        this.datas = data;
        this.context = context;
    }

    /**
     * Reassigned on every bind, so it only refers to the most recently bound row's image view.
     */
    ImageView imageView_home = null;

    @Override
    protected void holderView(BaseViewHolder holder,final AgencyListImpl agencyList, final int position) {
        imageView_home = holder.getItem(R.id.item_imageView_home);
        // The view is cleared first, so any other group shows no image.
        Picasso.with(context).cancelRequest(imageView_home);
        imageView_home.setImageDrawable(null);
        // A null group would throw here, since contentEquals is called on it.
        if(agencyList.getGroup().contentEquals("settourAgency")) {
            List<linksImpl> links = agencyList.getLinks();
            linksImpl homeLink = null;
            // Only the first link coded "home" counts; the loop stops there.
            for(linksImpl link : links){
                if(link.getCode().contentEquals("home")) {
                    homeLink = link;
                    break;
                }
            }
            // Without a home link the row keeps the cleared, empty image.
            if(homeLink != null){
                // A non-empty URL is loaded with the group's drawable as placeholder and error
                // image; a null or empty URL shows that drawable at once and then sizes the view
                // through setImageView.
                if(!TextUtils.isEmpty(homeLink.getImageUrl())) {
                    Picasso.with(context).load(homeLink.getImageUrl()).error(R.drawable.settouragency).placeholder(R.drawable.settouragency).into(imageView_home);
                }else{
                    imageView_home.setImageDrawable(context.getResources().getDrawable(R.drawable.settouragency));
                    setImageView(imageView_home);
                }
            }
        } else if(agencyList.getGroup().contentEquals("colatourAgency")) {
            List<linksImpl> links = agencyList.getLinks();
            linksImpl homeLink = null;
            for(linksImpl link : links){
                if(link.getCode().contentEquals("home")) {
                    homeLink = link;
                    break;
                }
            }
            if(homeLink != null){
                if(!TextUtils.isEmpty(homeLink.getImageUrl())) {
                    Picasso.with(context).load(homeLink.getImageUrl()).error(R.drawable.colatouragency).placeholder(R.drawable.colatouragency).into(imageView_home);
                }else{
                    imageView_home.setImageDrawable(context.getResources().getDrawable(R.drawable.colatouragency));
                    setImageView(imageView_home);
                }
            }
        }

        // The listener is read at bind time, so one set later only takes effect when a row is
        // bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home link is looked up again at click time; if none exists, the click
                    // does nothing.
                    List<linksImpl> links = agencyList.getLinks();
                    for(linksImpl link : links){
                        if(link.getCode().contentEquals("home")) {
                            mOnItemClickListener.onItemClick(agencyList,link.getCode());
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * type receives the code of the clicked link, which for this adapter is always "home".
     */
    public interface OnItemClickListener {
        void onItemClick(AgencyListImpl Impl, String type);
    }

    private HomeLinksAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(HomeLinksAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Does nothing when the view has no layout params yet. Otherwise the view fills its parent's
     * width, takes the height its content needs, is capped at the screen width, and keeps the
     * image's aspect ratio through adjustViewBounds with centre cropping.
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
