package com.gz.teacher.app.widget.loadsir;

import com.gz.teacher.app.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Supplies the loading layout that LoadSir shows while a page waits for data.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
