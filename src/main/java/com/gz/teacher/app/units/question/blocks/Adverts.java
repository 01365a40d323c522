/*
 * Holds advert blocks. The banner holder builds one image view per holder and loads each banner's
 * image URL into it.
 */
package com.gz.teacher.app.units.question.blocks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gz.teacher.app.R;
import com.gz.teacher.app.units.home.model.Banner;
import com.gz.teacher.app.utils.theme.Theme;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Advert blocks.
 */
public class Adverts {

    /** Draws a banner's image. */
    public static class BannerViewHolder implements MZViewHolder<Banner> {
        /**
         * Set by createView and reused by every onBind call, so createView must run before the
         * first bind.
         */
        private ImageView image;

        @Override
        public View createView(Context context) {
            image = new ImageView(context);
            // Centre-cropping fills the whole frame whatever the image's shape.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The divider colour shows until the image is loaded, and stays if loading fails.
            image.setBackgroundColor(Theme.instance().color(R.color.divider));
            return image;
        }

        @Override
        public void onBind(Context context, int position, Banner data) {
            // Loads the banner's image URL into the view built by createView.
            Glide.with(context).load(data.img).into(image);
        }
    }
}
