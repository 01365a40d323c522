/*
 * Stand-in for com.scwang.smartrefresh (not served): told when the user pulls past the end.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(SmartRefreshLayout layout);
}
