package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stand-in for the list-adapter library's LoadMoreModule: an adapter that implements it gets a
 * BaseLoadMoreModule (DefaultImpls builds the usual one).
 */
public interface LoadMoreModule {

    BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter);

    final class DefaultImpls {
        public static BaseLoadMoreModule addLoadMoreModule(LoadMoreModule module, BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(baseQuickAdapter);
        }
    }
}
