/*
 * Stand-in for the ImageLoader of com.youth.banner 1.x, which no registry serves: only the
 * members this app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Callers extend this to load one banner item (the object given to Banner.setImages) into the
 * page's ImageView, and set their own click listener on it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
