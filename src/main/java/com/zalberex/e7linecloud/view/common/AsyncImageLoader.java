package com.zalberex.e7linecloud.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a bitmap from a URL or a file path. It blocks, so call it off the main thread.
 */
public class AsyncImageLoader {
    public AsyncImageLoader(Context context) {
    }

    public Bitmap loadImage(ImageView imageView, String path) throws Exception {
        if (path.startsWith("http")) {
            InputStream in = new URL(path).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
        return BitmapFactory.decodeFile(path);
    }
}
