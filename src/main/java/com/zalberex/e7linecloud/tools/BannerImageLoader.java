/*
 * Binds one banner slide: the banner library hands each data item in as path, which is cast to
 * ActivityListImpl. The item's image is loaded into the slide with Picasso, and a tap opens the
 * item's URL through an ACTION_VIEW intent.
 */
package com.zalberex.e7linecloud.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.ActivityListImpl;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The same loading drawable serves as both placeholder and error image; any data item that
        // is not an ActivityListImpl throws ClassCastException here.
        Picasso.with(context).load(((ActivityListImpl)path).getImage()).error(R.drawable.loading).placeholder(R.drawable.loading).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((ActivityListImpl)path).getUrl()));
                context.startActivity(intent);
            }
        });

    }
}
