/*
 * Loads images into views with Glide.
 */
package com.gz.teacher.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {

    public static void loadCircle(Context context, ImageView view, String url) {
        // Crops the image to a circle before showing it.
        Glide.with(context).load(url).circleCrop().into(view);
    }
}
