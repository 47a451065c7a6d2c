package com.tencent.news.cache.item;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.RequestCommand;

/**
 * 保持网络请求容器
 */
public interface CacheRequestHolder {

    /**
     * 发起刷新，刷新新闻（get）
     */
    int refresh();

    /**
     * The method name reads as a check but the return type is a request command.
     */
    RequestCommand isLoading();

    @NonNull
    AbsNewsCache<?, ?> getCache();

}
