/*
 * Stand-in for SmartRefreshLayout of com.scwang.smartrefresh (not served): wraps one scrolling child;
 * an upward drag once the child is at its end (or, with auto load, reaching the end) asks the listener
 * for more, until finishLoadMore(); setNoMoreData(true) stops asking.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout {
    /**
     * Auto load more starts false here, unlike SmartRefreshLayout, where it is on by default, so
     * this stub loads at the end only after an upward drag unless setEnableAutoLoadMore(true) is
     * called.
     */
    private boolean enableLoadMore = true, autoLoadMore, loading, noMoreData;
    private OnLoadMoreListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnScrollChangeListener((View v, int x, int y, int oldX, int oldY) -> {
            if (autoLoadMore && y > oldY) loadMoreAtEnd();
        });
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Only the loading flag is cleared here; unlike the library, this stub never draws a load-more
     * footer, so there is nothing to hide.
     */
    public void finishLoadMore() {
        loading = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && downY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            loadMoreAtEnd();
        }
        return super.onInterceptTouchEvent(event);
    }

    private void loadMoreAtEnd() {
        if (enableLoadMore && !loading && !noMoreData && listener != null && !getChildAt(0).canScrollVertically(1)) {
            loading = true;
            listener.onLoadMore(this);
        }
    }
}
