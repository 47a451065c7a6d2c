package com.tencent.news.cache.item;

import androidx.annotation.MainThread;

import java.util.List;

/**
 * Every method is marked for the main thread, so implementations may touch UI state directly.
 * Each has an empty default, so an implementation overrides only the events it handles.
 */
public interface CacheCallback2<T, C> {

    @MainThread
    default void onFailed(int reply, String replyMsg) {
    }

    @MainThread
    @Deprecated
    default void onDataLoaded(int scene, String channelKey, List<T> newAddList, int reply, int maxPageResults, List<T> dataList, C object, String replyMsg, boolean hasMore, boolean needSave, long logDataSize) {
    }

    @MainThread
    default void onResult(QueryResponse event) {
    }

    @MainThread
    default void onCountChanged(int reply) {
    }

    @MainThread
    default void onStatus(int status, String channelKey, String channelName) {
    }
}
