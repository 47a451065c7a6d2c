package com.tencent.news.cache.item;

import androidx.annotation.MainThread;

import java.util.List;

/**
 * Every method is marked for the main thread, so implementations may touch UI state directly.
 */
public interface CacheCallback2<T, C> {

    @MainThread
    void onFailed(int reply, String replyMsg);

    @MainThread
    @Deprecated
    void onDataLoaded(int scene, String channelKey, List<T> newAddList, int reply, int maxPageResults, List<T> dataList, C object, String replyMsg, boolean hasMore, boolean needSave, long logDataSize);

    @MainThread
    default void onResult(QueryResponse event) {
    }

    @MainThread
    void onCountChanged(int reply);

    @MainThread
    void onStatus(int status, String channelKey, String channelName);
}
