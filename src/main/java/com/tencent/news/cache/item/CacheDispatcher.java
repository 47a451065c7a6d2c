/*
 * Routes cache events to hooks installed from outside. A process-wide instance holds an update
 * listener, a request listener and a cache factory, each set through setters that return the
 * dispatcher so calls can be chained. The dispatch methods pass their argument to the matching
 * listener and do nothing while it is unset. createCache hands the channel id and key to the
 * factory and returns whatever it builds.
 */
package com.tencent.news.cache.item;

import androidx.annotation.Nullable;

import rx.functions.Action1;
import rx.functions.Func2;

public class CacheDispatcher {

    public Action1<ItemListSource> updateListener;
    public Action1<CacheRequestHolder> requestListener;
    public Func2<String, String, AbsNewsCache> cacheFactory;

    public static class Holder {
        public static final CacheDispatcher INSTANCE = new CacheDispatcher();

        public static CacheDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static CacheDispatcher getInstance() {
        return Holder.getInstance();
    }

    public CacheDispatcher() {

    }

    /**
     * Requires setCacheFactory to have been called first, because unlike the dispatch methods this
     * call has no null check on its hook.
     */
    @Nullable
    public AbsNewsCache createCache(String channelId, String channelKey) {
        return cacheFactory.call(channelId, channelKey);
    }

    public void dispatchUpdate(ItemListSource update) {
        if (updateListener != null) {
            updateListener.call(update);
        }
    }

    public void dispatchRequest(CacheRequestHolder holder) {
        if (requestListener != null) {
            requestListener.call(holder);
        }
    }

    public CacheDispatcher setUpdateListener(Action1<ItemListSource> listener) {
        this.updateListener = listener;
        return this;
    }

    public CacheDispatcher setRequestListener(Action1<CacheRequestHolder> requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public CacheDispatcher setCacheFactory(Func2<String, String, AbsNewsCache> cacheFactory) {
        this.cacheFactory = cacheFactory;
        return this;
    }
}
