/*
 * Stand-in for com.kingja.loadsir (not served): a page state (loading, error…) drawn from a layout.
 */
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    protected abstract int onCreateView();

    public int getLayout() {
        return onCreateView();
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
