/*
 * Serves locally cached data for default-cache-type requests while the network call still goes
 * ahead. intercept builds a key from the URL and copies of the URL and body params, then wraps the
 * request's callback with one that records server and cache load outcomes in CachePerfTracker. It
 * then starts the cache lookup and proceeds down the chain. When the lookup reports usable data,
 * handleCacheResult parses it with the request's parser and marks it as cached if the type
 * supports that. It then hands the data to the callback's onFailure, posting to the main thread
 * when the request asks for it.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.news.http.cache.CacheKeys;
import com.tencent.news.http.cache.CachePerfTracker;
import com.tencent.news.http.cache.QnCacheEntity;
import com.tencent.news.http.cache.QnLocalCacheManager;
import com.tencent.news.model.pojo.IQnCacheMarker;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandResultBuilder;
import com.tencent.renews.network.base.command.ErrorMessageCallback;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 缓存请求
 * <p>
 * 只支持Response为ErrorMessageCallback的请求
 */
public class QnCacheInterceptor implements RequestInterceptor {

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        final TNRequest<T> request = chain.request();
        // Only requests of the default cache type go through the cache path; when
        // CacheKeys.isCacheEnabled() returns false the request also skips it and goes straight to
        // the network.
        if (!CacheKeys.isDefaultCacheType(request.getConfig().getCacheType()) || !CacheKeys.isCacheEnabled()) {
            return chain.proceed(request);
        }
        final ResponseCallback<T> callback = request.getResponse();
        // Cached data is delivered through onFailure, which only ErrorMessageCallback has. Other
        // callback types skip caching entirely and only trigger a debug toast.
        if (!(callback instanceof ErrorMessageCallback)) {
            showDebugTip("网络Response设置不对");
            return chain.proceed(request);
        }

        final long startTime = System.currentTimeMillis();
        // The key includes both URL and body params, so the same URL with different params maps to
        // a different cache entry.
        final String cacheKey = CacheKeys.buildKey(request.getUrlString(), request.getConfig().copyUrlParams(), request.getConfig().copyBodyParams());
        // 拦截网络回调
        attachCacheWriter(request, cacheKey);

        // The chain is called once getCache returns; depending on QnLocalCacheManager, the lookup
        // callback may run before or after that.
        QnLocalCacheManager.INSTANCE.getCache(cacheKey, ((canUse, json) -> onCacheLoaded(request, cacheKey, canUse, json)));

        // 向下传递
        return chain.proceed(request);
    }

    // =============================================================================================

    public final void showDebugTip(String tip) {
        // Toasts appear only in debug mode.
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showIfEnabled(tip);
        }
    }

    private void onCacheLoaded(TNRequest request, String cacheKey, boolean canUse, QnCacheEntity json) {
        handleCacheResult(request, canUse, json, cacheKey);
    }

    public final <T> void handleCacheResult(TNRequest<T> request, boolean canUse, QnCacheEntity json, String cacheKey) {

        //  没有缓存
        if (!canUse || json == null || StringUtil.isEmpty(json.getOriginResult())) {
            // A missing, unusable or empty cache is recorded as a failed cache load for this key,
            // and nothing is delivered.
            removeCacheEntry(cacheKey);
            return;
        }

        final long startTime = System.currentTimeMillis();
        // 自动解析
        T t = null;
        try {
            // Parse exceptions are swallowed and leave t null; a null parser also gives null. Both
            // cases are handled below like a cache miss.
            t = parseCacheData(request.getParser(), json.getOriginResult());
            // Types without IQnCacheMarker are still delivered; the missing marker only triggers a
            // debug toast.
            if (t instanceof IQnCacheMarker) {
                ((IQnCacheMarker) t).markCache();
            } else {
                showDebugTip("依赖缓存数据实体，未设置QnCacheMarker。");
            }

        } catch (Exception e) {
        }
        if (t == null) {
            removeCacheEntry(cacheKey);
            return;
        }

        ResponseCallback<T> callback = request.getResponse();
        if (callback instanceof ErrorMessageCallback) {
            // The message argument is the key stored in the cache entity, not the key built in
            // intercept.
            deliverResponse((ErrorMessageCallback<T>) callback, request, t, json.cacheKey());
        } else {
            showDebugTip("网络Response设置不对");
            return;
        }
    }

    public final void removeCacheEntry(String cacheKey) {
        // Only records a failed cache load for the key with CachePerfTracker.
        CachePerfTracker.markCacheLoad(cacheKey, false);
    }

    public final <T> T parseCacheData(StringParser<T> parser, String jsonString) throws Exception {
        // A null parser yields null, which handleCacheResult treats as a miss.
        if (parser != null) {
            return parser.parse(jsonString);
        }

        return null;
    }

    /**
     * 转发结果
     */
    public final <T> void deliverResponse(ErrorMessageCallback<T> callback,
                                          TNRequest<T> request,
                                          T t,
                                          String cacheKey) {
        if (request.isResponseOnMain()) {
            // Main-thread requests are posted through ThreadDispatcher; all others are delivered
            // on whatever thread ran the cache callback.
            ThreadDispatcher.post(() -> deliverCached(callback, request, t, cacheKey));
        } else {
            deliverSync(callback, request, t, cacheKey);
        }
    }

    /**
     * 主线程分发
     */
    private void deliverCached(ErrorMessageCallback callback, TNRequest request, Object t, String cacheKey) {
        deliverSync(callback, request, t, cacheKey);
    }

    /**
     * 同步分发到Response中
     */
    public final <T> void deliverSync(ErrorMessageCallback<T> callback, TNRequest<T> request, T t, String cacheKey) {
        // Cached data is reported through onFailure, not the onSuccess path the network reply
        // uses. It comes with a result whose flag is true and with the cache key as the message
        // string.
        callback.onFailure(request, wrapResponse(t), cacheKey);
    }


    public final <T> CommandResult<T> wrapResponse(T t) {
        // Only the data and the flag are set; no request is attached to this result.
        return new CommandResultBuilder<T>()
                .setData(t)
                .setFlag(true)
                .build();
    }

    public final <T> void attachCacheWriter(TNRequest<T> request, String cacheKey) {
        final ResponseCallback<T> callback = request.getResponse();
        // Each outcome is forwarded to the original callback first and then recorded. onCanceled,
        // onError and onSuccess skip the forwarding when that callback is null.
        request.getConfig().response(new ErrorMessageCallback<T>() {
            @Override
            public void onCanceled(TNRequest<T> request, CommandResult<T> cancelResult) {
                if (callback != null) {
                    callback.onCanceled(request, cancelResult);
                }
                // Cancel and error both count as a failed server load; only onSuccess records
                // true.
                CachePerfTracker.markServerLoad(cacheKey, false);
            }

            @Override
            public void onError(TNRequest<T> request, CommandResult<T> errorResult) {
                if (callback != null) {
                    callback.onError(request, errorResult);
                }
                CachePerfTracker.markServerLoad(cacheKey, false);
            }

            @Override
            public void onSuccess(TNRequest<T> request, CommandResult<T> successResult) {
                if (callback != null) {
                    callback.onSuccess(request, successResult);
                }
                CachePerfTracker.markServerLoad(cacheKey, true);
            }

            /**
             * 报错,可以获取errmsg
             */
            @Override
            public void onFailure(TNRequest<T> originRequest, CommandResult<T> result, String errMsg) {
                // Forwarded only when the original callback is an ErrorMessageCallback, but the
                // cache load is recorded as successful either way.
                if (callback instanceof ErrorMessageCallback) {
                    ((ErrorMessageCallback<T>) callback).onFailure(originRequest, result, errMsg);
                }
                CachePerfTracker.markCacheLoad(cacheKey, true);
            }
        });
        // 重置记录。
        CachePerfTracker.resetRecord(cacheKey);
    }
}
