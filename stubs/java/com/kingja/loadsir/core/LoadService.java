/*
 * Stand-in for com.kingja.loadsir (not served): lays a state's layout over the target's content
 * (a tap on it asks for a reload); showSuccess uncovers the content.
 */
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadService {
    private final ViewGroup target;
    private final Callback.OnReloadListener listener;
    private View state;
    private Class<? extends Callback> current;

    LoadService(ViewGroup target, Callback.OnReloadListener listener) {
        this.target = target;
        this.listener = listener;
    }

    public void showCallback(Class<? extends Callback> callback) {
        showSuccess();
        try {
            state = LayoutInflater.from(target.getContext()).inflate(callback.newInstance().getLayout(), target, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(callback.getName(), e);
        }
        state.setOnClickListener(listener::onReload);
        target.addView(state);
        current = callback;
    }

    public void showSuccess() {
        target.removeView(state);
        state = null;
        current = null;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }
}
