/*
 * Collects a link, thumbnail, title and description through chained setters. ready() builds the
 * web share object from them, and share() hands that object to the chosen platform through a
 * ShareAction tied to the activity. ready() reads the fields as they stand when it is called, so
 * setters called after it have no effect until ready() runs again.
 */
package com.gz.teacher.app.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds a web link share and hands it to the share service.
 */
public class UmengHelper {
    private final Activity activity;
    private String url, thumb, title, description;
    private UMWeb web;

    private UmengHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new helper on every call, so nothing set for one share carries over to the next.
     */
    public static UmengHelper getInstance(Activity activity) {
        return new UmengHelper(activity);
    }

    public UmengHelper setWeb(String url) {
        this.url = url;
        return this;
    }

    public UmengHelper setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public UmengHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public UmengHelper setDescription(String description) {
        this.description = description;
        return this;
    }

    public UmengHelper ready() {
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, thumb));
        web.setDescription(description);
        return this;
    }

    public void share(SHARE_MEDIA media) {
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }
}
