/*
 * Binds each WeekList entry to a row built from R.layout.cell_week through BaseListAdapter, which
 * calls holderView with a view holder, the entry and its position. holderView has Picasso load the
 * entry's small photo into the row's smallPhoto image, showing the loading drawable while waiting
 * and on failure. The inner AsyncTask is a separate path: it loads a bitmap on a background thread
 * and sets it on the image afterward.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.WeekList;
import com.zalberex.e7linecloud.view.common.AsyncImageLoader;
import com.zalberex.wrapper.widget.listview.BaseListAdapter;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class WeekAdapter extends BaseListAdapter<WeekList, WeekAdapter> {

    private Context context;

    private ImageView imageView;

    private AsyncImageLoader imageLoader;

    ArrayList<WeekList> data;

    public WeekAdapter(ArrayList<WeekList> data, Context context) {
        super(R.layout.cell_week, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void holderView(BaseViewHolder holder, WeekList info, int position) {
        // Overwritten on each bind, so this field refers only to the image of the most recently
        // bound row.
        imageView = holder.getItem(R.id.smallPhoto);
        Picasso.with(this.context)
                .load(info.getSmallPhoto())
                .error(R.drawable.loading)
                .placeholder(R.drawable.loading)
                .into(imageView);
    }


    class AsyncLoadedImage extends AsyncTask<String, String, Bitmap> {

        private String path;
        private ImageView image;

        public AsyncLoadedImage(ImageView image, String path) {
            this.image = image;
            this.path = path;
        }

        /**
         * Any exception from the loader is printed and null is returned, which onPostExecute
         * skips, so the image keeps its current content.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            File file = new File(path);
            Bitmap bImage = null;
            try {
                bImage = imageLoader.loadImage(image, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bImage;
        }

        @Override
        protected void onPostExecute(Bitmap bimage) {
            if (bimage != null) {
                image.setImageBitmap(bimage);
            }
        }
    }
}
