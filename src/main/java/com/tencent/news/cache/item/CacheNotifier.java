/*
 * Provides static main-thread entry points, one per CacheCallback2 event (failure, result, event,
 * count and status), each taking the callback as its first argument. Every method body is empty,
 * so calling any of them has no effect.
 */
package com.tencent.news.cache.item;

import androidx.annotation.MainThread;

import java.util.List;

public final class CacheNotifier {

    @MainThread
    public static void notifyFailure(final CacheCallback2 callback, final int reply, final String replyMsg) {
    }

    /**
     * Mirrors the deprecated onDataLoaded parameter list, with raw List and Object types in place
     * of the callback's generic parameters.
     */
    @MainThread
    @Deprecated
    public static void notifyResult(final CacheCallback2 callback, final int scene,
                                    final String channelKey, final List newAddList, final int reply, final int maxPageResults,
                                    final List dataList, final Object object, final String replyMsg, final boolean hasMore,
                                    final boolean needSave, final long logDataSize) {
    }

    @MainThread
    public static void notifyEvent(final CacheCallback2 callback, final QueryResponse event) {
    }

    @MainThread
    public static void notifyCount(final CacheCallback2 callback, final int reply) {
    }

    @MainThread
    public static void notifyStatus(final CacheCallback2 callback, final int status,
                                    final String channelKey, final String channelName) {
    }
}
