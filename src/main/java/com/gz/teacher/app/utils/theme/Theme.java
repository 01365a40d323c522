/*
 * One shared instance resolves colour and drawable resource ids through App.context, so no
 * activity is needed.
 */
package com.gz.teacher.app.utils.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.gz.teacher.app.App;

/**
 * The app's colours and icons.
 */
public class Theme {
    private static final Theme instance = new Theme();

    public static Theme instance() {
        return instance;
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(App.context, colorRes);
    }

    public Bitmap icon(int drawableRes) {
        // Decodes a new bitmap on every call; nothing is cached.
        return BitmapFactory.decodeResource(App.context.getResources(), drawableRes);
    }
}
