/*
 * Binds one travel banner slide: the data item is cast to BannersImpl, its image URL is loaded
 * with Picasso using banner_default as both placeholder and error image, and a tap opens the
 * item's action data as a VIEW intent, but only when its action equals "out".
 */
package com.zalberex.e7linecloud.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.BannersImpl;
import com.zalberex.e7linecloud.view.common.Utils;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class TravelBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(context).load(((BannersImpl)path).getImageUrl()).error(R.drawable.banner_default).placeholder(R.drawable.banner_default).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns without starting anything when Utils.isFastDoubleClick() reports true.
                if (Utils.isFastDoubleClick()) return;

                // Any other action value leaves the tap with no effect; contentEquals needs an
                // exact, case-sensitive match.
                if (((BannersImpl)path).getAction().contentEquals("out")) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(((BannersImpl)path).getActionData());
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            }
        });

    }
}
