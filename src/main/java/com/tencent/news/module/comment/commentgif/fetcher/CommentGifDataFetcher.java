/*
 * Loads comment GIF groups either from the local cache or over HTTP and hands them to a
 * CommentGifListener through whenGetGif. startFetchFromCache2 reads the cache on a background
 * thread and falls back to a network fetch with an empty word when the cache is empty. startFetch2
 * stores the search word on the request, and the HttpRecvListener callbacks read it back and pass
 * it to handleResponse. A default-list response is written back to the cache. The fromCache flag
 * is shared between these paths: once the cache path has delivered data, later network results are
 * still cached and preloaded but no longer delivered. In whenGetGif, the third argument is true on
 * every failure path and the last is true only for cache delivery.
 */
package com.tencent.news.module.comment.commentgif.fetcher;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.commentgif.model.CommentGifFetchResponse;
import com.tencent.news.module.comment.commentgif.model.CommentGifGroup;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.CommentGifListener;
import com.tencent.news.module.comment.commentgif.utils.CommentGifCache;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.List;

public class CommentGifDataFetcher implements HttpRecvListener {
    public CommentGifListener callback;
    public CacheHttpRequest currentRequest;
    /**
     * Both preload flags default to false, and nothing in this class sets them; they control
     * whether and how preloadImages runs.
     */
    public boolean preloadEnabled = false;
    public boolean staticPreloadSkipped = false;
    public boolean cancelled = false;
    /**
     * This is set only by a successful cache read. The single assignment back to false runs only
     * when the flag is already false, so once set it stays true for the life of the instance.
     */
    public boolean fromCache = false;

    public CommentGifDataFetcher(CommentGifListener commentGifListener) {
        this.callback = commentGifListener;
    }

    public static void logDebug(String str) {
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        // No request-tag check is made here, so any cancelled request reported to this listener is
        // delivered as a failure with an empty word.
        if (this.callback != null) {
            this.callback.whenGetGif(null, "", true, "", false);
            if (AppUtil.isDebugMode()) {
                LogFacade.warnMessage("CommentGifDataFetcher", "onHttpRecvCancelled()");
            }
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        // The request body is the tag, and only GIF requests are handled, so errors from other
        // requests sharing this listener are ignored.
        if (cacheHttpRequest != null && HttpTagDispatch.HttpTag.GET_COMMENT_GIF.equals(cacheHttpRequest.getBody())) {
            logDebug("httpRcvErr");
            if (this.callback != null) {
                this.callback.whenGetGif(null, "", true, StringUtil.nullToEmpty(str), false);
            }
            if (AppUtil.isDebugMode()) {
                LogFacade.warnMessage("CommentGifDataFetcher", "onHttpRecvError() error:" + StringUtil.nullToEmpty(str));
            }
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        if (cacheHttpRequest != null && HttpTagDispatch.HttpTag.GET_COMMENT_GIF.equals(cacheHttpRequest.getBody())) {
            logDebug("httpRcvOk");
            String str = "";
            // The word comes back from the extra info that startFetch2 set; anything that is not a
            // String yields the empty word.
            if (!(cacheHttpRequest.getExtraInfo() == null || !(cacheHttpRequest.getExtraInfo() instanceof String))) {
                str = (String) cacheHttpRequest.getExtraInfo();
            }
            if (obj == null || !(obj instanceof CommentGifFetchResponse)) {
                if (AppUtil.isDebugMode()) {
                    LogFacade.warnMessage("CommentGifDataFetcher", "onHttpRecvOK() error");
                }
                // A malformed response is reported only when the cache has not already supplied
                // data.
                if (this.callback != null && !this.fromCache) {
                    this.fromCache = false;
                    this.callback.whenGetGif(null, str, true, "", false);
                    return;
                }
                return;
            }
            handleResponse(str, (CommentGifFetchResponse) obj);
        }
    }

    public void startFetch2(String str) {
        logDebug("startFetch() word:" + (str == null ? "" : str));
        this.currentRequest = CommentRequestFactory.getCommentGif(str);
        // The word stored here is what lets the response handler tell search results (non-empty
        // word) from the default list (empty word).
        this.currentRequest.setExtraInfo(str);
        // Each new fetch resets the flag that cancel() sets.
        this.cancelled = false;
        NetworkCommandHelper.executeCommand(this.currentRequest, this);
    }

    public void startFetchFromCache2() {
        logDebug("startFetchFromCache()");
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("fetch_gif_emo_cache") {
            @Override
            public void run() {
                List<CommentGifGroup> gifGroups = CommentGifCache.getGifGroups();
                if (gifGroups == null || gifGroups.size() <= 0) {
                    if (AppUtil.isDebugMode()) {
                        LogFacade.warnMessage("CommentGifDataFetcher", "fetchGifFromCache  empty");
                    }
                    // This fallback uses the empty word, so its result counts as the default list
                    // and gets written back to the cache in handleResponse.
                    CommentGifDataFetcher.this.startFetch2("");
                    return;
                }
                // The flag is set before the listener is called, which suppresses any later
                // network result from reaching the listener.
                fromCache = true;
                if (callback != null) {
                    callback.whenGetGif(gifGroups, "", false, "", true);
                }
                if (AppUtil.isDebugMode()) {
                    LogFacade.warnMessage("CommentGifDataFetcher", "fetchGifFromCache size:" + gifGroups.size());
                }
            }
        });
    }

    public void cancel() {
        if (this.currentRequest != null) {
            // Nothing happens if no request was ever started. Otherwise the flag is raised and the
            // request is marked not to be cached.
            this.cancelled = true;
            NetworkCommandHelper.markNoCache(this.currentRequest);
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public final void handleResponse(String str, CommentGifFetchResponse commentGifFetchResponse) {
        // errNo 0 means success; any other value is reported with the server message, or an empty
        // string when that message is null.
        if (commentGifFetchResponse.errNo == 0) {
            // Only a non-empty default-list result is cached, so search results never overwrite
            // the cached default groups.
            if (StringUtil.isEmpty(str) && commentGifFetchResponse.data != null && commentGifFetchResponse.data.size() > 0) {
                CommentGifCache.saveGifGroups(commentGifFetchResponse.data);
            }
            if (!this.fromCache && this.callback != null) {
                this.callback.whenGetGif(commentGifFetchResponse.data, str, false, "", false);
            }
            // Preloading runs even when fromCache has suppressed the listener call.
            if (this.preloadEnabled) {
                preloadImages(commentGifFetchResponse.data);
            }
        } else if (this.callback != null && !this.fromCache) {
            this.callback.whenGetGif(null, str, true, StringUtil.nullToEmpty(commentGifFetchResponse.errMsg), false);
        }
        if (AppUtil.isDebugMode()) {
            LogFacade.warnMessage("CommentGifDataFetcher", "onHttpRecvOK() ok");
        }
    }

    public final void preloadImages(final List<CommentGifGroup> list) {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("preload gif images") {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    // Only the first 3 groups and the first 8 items of each are preloaded
                    for (int groupIndex = 0; groupIndex <= list.size() - 1 && groupIndex < 3; groupIndex++) {
                        CommentGifGroup commentGifGroup = list.get(groupIndex);
                        if (!(commentGifGroup == null || commentGifGroup.getData() == null)) {
                            for (int itemIndex = 0; itemIndex <= commentGifGroup.getData().size() - 1 && itemIndex < 8; itemIndex++) {
                                CommentGifItem commentGifItem = commentGifGroup.getData().get(itemIndex);
                                if (!(commentGifItem == null || commentGifItem.img160 == null)) {
                                    // When the flag is set, only the static image of each item is
                                    // preloaded. Otherwise both URLs are. For example, 5 groups of
                                    // 10 items give 3×8 = 24 items and 48 preload calls.
                                    if (!staticPreloadSkipped) {
                                        CommentImageUtils.preloadImage(commentGifItem.img160.url);
                                    }
                                    CommentImageUtils.preloadImage(commentGifItem.img160.staticUrl);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
