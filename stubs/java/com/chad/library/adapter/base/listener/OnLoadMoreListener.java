package com.chad.library.adapter.base.listener;

/**
 * Stand-in for the list-adapter library's OnLoadMoreListener: the list reached its load-more row.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
