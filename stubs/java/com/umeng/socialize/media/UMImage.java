/*
 * Stand-in for com.umeng.socialize (the share service, not served): an image by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
