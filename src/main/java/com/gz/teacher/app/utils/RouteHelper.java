/*
 * Holds the activity it was created for and acts on that activity.
 */
package com.gz.teacher.app.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Moves from a page: backward closes it.
 */
public class RouteHelper {
    private final Activity activity;

    public RouteHelper(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void backward() {
        // Finishes the held activity.
        activity.finish();
    }
}
