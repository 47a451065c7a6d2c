/*
 * Defines the callback a news cache reports to from worker threads. It covers five events: cache
 * hit, cache miss, network error, server data and server error. By default each event passes the
 * callback itself and its arguments to the matching static method in CacheCallbackDispatchKt, so
 * an implementer overrides only the events it handles.
 */
package com.tencent.news.cache.item;

import androidx.annotation.WorkerThread;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

public interface CacheCallback<T, C> extends CacheCallback2<T, C> {
    @WorkerThread
    default void onCacheHit(RequestBehavior requestBehavior, int i) {
        CacheCallbackDispatchKt.dispatchCacheHit(this, requestBehavior, i);
    }

    @WorkerThread
    default void onCacheMiss(RequestBehavior requestBehavior, int i) {
        CacheCallbackDispatchKt.dispatchCacheMiss(this, requestBehavior, i);
    }

    @WorkerThread
    default void onNetworkError(RequestBehavior requestBehavior, int i) {
        CacheCallbackDispatchKt.dispatchNetworkError(this, requestBehavior, i);
    }

    /**
     * list and list2 reach the dispatcher as the same references the caller passed.
     */
    @WorkerThread
    default void onServerData(int i, String str, List<T> list, List<T> list2) {
        CacheCallbackDispatchKt.dispatchServerData(this, i, str, list, list2);
    }

    @WorkerThread
    default void onServerError(int i, TNRequest tNRequest, CommandResult commandResult) {
        CacheCallbackDispatchKt.dispatchServerError(this, i, tNRequest, commandResult);
    }
}
