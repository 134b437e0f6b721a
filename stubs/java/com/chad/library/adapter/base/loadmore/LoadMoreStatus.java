package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for the list-adapter library's LoadMoreStatus: what the load-more row shows.
 */
public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
