/*
 * Stand-in for com.kingja.loadsir (not served): registers a view whose states a LoadService shows.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir instance = new LoadSir();

    public static LoadSir getDefault() {
        return instance;
    }

    /** target must be a ViewGroup: the states are laid over its content. */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService((ViewGroup) target, listener);
    }
}
