/*
 * Exposes a request's query state, its RequestBehavior and the news cache that owns its data.
 */
package com.tencent.news.cache.item;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.RequestBehavior;

/**
 * 保持网络请求容器
 */
public interface CacheRequestHolder {

    /**
     * 发起刷新，刷新新闻（get）
     */
    int getQueryState();

    RequestBehavior getRequest();

    @NonNull
    AbsNewsCache<?, ?> getCache();

}
