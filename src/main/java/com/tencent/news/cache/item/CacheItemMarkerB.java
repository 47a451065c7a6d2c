package com.tencent.news.cache.item;

import androidx.annotation.MainThread;

import java.util.List;

/**
 * A list cache callback that takes a loaded or failed list under onListLoaded / onListFailed;
 * both do nothing unless overridden, so implementers override only the callbacks they use.
 */
public interface CacheItemMarkerB extends CacheCallback2 {

    @MainThread
    default void onListLoaded(int scene, String channelKey, List newAddList, int reply, int maxPageResults,
            List dataList, Object object, String replyMsg, boolean hasMore, boolean needSave, long logDataSize) {
    }

    @MainThread
    default void onListFailed(int reply, String replyMsg) {
    }

    @Override
    default void onDataLoaded(int scene, String channelKey, List newAddList, int reply, int maxPageResults,
            List dataList, Object object, String replyMsg, boolean hasMore, boolean needSave, long logDataSize) {
        onListLoaded(scene, channelKey, newAddList, reply, maxPageResults, dataList, object, replyMsg, hasMore,
                needSave, logDataSize);
    }

    @Override
    default void onFailed(int reply, String replyMsg) {
        onListFailed(reply, replyMsg);
    }
}
