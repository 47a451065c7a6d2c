package com.tencent.news.cache.item;

import androidx.annotation.MainThread;

import java.util.List;

/**
 * Hands a list load's outcome on to its callback, on the main thread.
 */
public final class CacheNotifier {

    @MainThread
    public static void notifyFailure(final CacheCallback2 callback, final int reply, final String replyMsg) {
        callback.onFailed(reply, replyMsg);
    }

    @MainThread
    @Deprecated
    public static void notifyResult(final CacheCallback2 callback, final int scene,
                                    final String channelKey, final List newAddList, final int reply, final int maxPageResults,
                                    final List dataList, final Object object, final String replyMsg, final boolean hasMore,
                                    final boolean needSave, final long logDataSize) {
        callback.onDataLoaded(scene, channelKey, newAddList, reply, maxPageResults, dataList, object, replyMsg,
                hasMore, needSave, logDataSize);
    }

    @MainThread
    public static void notifyEvent(final CacheCallback2 callback, final QueryResponse event) {
        callback.onResult(event);
    }

    @MainThread
    public static void notifyCount(final CacheCallback2 callback, final int reply) {
        callback.onCountChanged(reply);
    }

    @MainThread
    public static void notifyStatus(final CacheCallback2 callback, final int status,
                                    final String channelKey, final String channelName) {
        callback.onStatus(status, channelKey, channelName);
    }
}
