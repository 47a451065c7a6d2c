/*
 * Fetches the list of hot search tag strings for the comment GIF panel and passes it to an Action2
 * callback. If the static cachedTags list is non-null, it is returned at once. Otherwise a GET
 * request asks for page 1 with up to 20 tags, parses the JSON with Gson, and reports on the main
 * thread. The Boolean argument is true for the static-list hit and for errors or empty results,
 * and false for a fresh list and for cancellation. Fresh results are saved through
 * CommentGifCache, not into cachedTags.
 */
package com.tencent.news.module.comment.commentgif.fetcher;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.module.comment.commentgif.model.CommentGifHotSearchResponse;
import com.tencent.news.module.comment.commentgif.utils.CommentGifCache;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import rx.functions.Action2;

public class CommentGifHotSearchFetcher {
    /**
     * This class only reads this field and never assigns it.
     */
    public static List<String> cachedTags = null;
    public Action2<Boolean, List<String>> callback;

    public CommentGifHotSearchFetcher(Action2<Boolean, List<String>> action2) {
        this.callback = action2;
    }

    public void fetchTags() {
        // Without a callback no request is made at all, since no result could be delivered.
        if (this.callback != null) {
            if (cachedTags != null) {
                this.callback.call(true, cachedTags);
            } else {
                // responseOnMain(true) makes the callbacks below run on the main thread, so the
                // callback can touch UI directly.
                new TNRequest.GetRequest(UrlConstants.readHostUrl + "i/getCommentTag").addUrlParams("num", String.valueOf(20)).addUrlParams("page", "1").responseOnMain(true).jsonParser(new StringParser<CommentGifHotSearchResponse>() {
                    @Override
                    public CommentGifHotSearchResponse parse(String str) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(str, CommentGifHotSearchResponse.class);
                    }
                }).response(new ResponseCallback<CommentGifHotSearchResponse>() {
                    @Override
                    public void onSuccess(TNRequest<CommentGifHotSearchResponse> tNRequest, CommandResult<CommentGifHotSearchResponse> commandResult) {
                        CommentGifHotSearchResponse data = commandResult.getData();
                        // An empty or missing list is reported the same way as an error.
                        // data.data is read without a null check on data.
                        if (!CollectionUtils.isEmpty(data.data)) {
                            // The list is cut to 20 even though 20 was requested, in case the
                            // server returns more. For example, 25 tags become the first 20.
                            if (data.data.size() > 20) {
                                data.data = data.data.subList(0, 20);
                            }
                            // The callback receives the trimmed list before it is saved to the
                            // cache.
                            CommentGifHotSearchFetcher.this.callback.call(false, data.data);
                            CommentGifCache.saveHotSearchWords(data.data);
                        } else {
                            CommentGifHotSearchFetcher.this.callback.call(true, null);
                        }
                    }

                    @Override
                    public void onError(TNRequest<CommentGifHotSearchResponse> tNRequest, CommandResult<CommentGifHotSearchResponse> commandResult) {
                        if (CommentGifHotSearchFetcher.this.callback != null) {
                            CommentGifHotSearchFetcher.this.callback.call(true, null);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<CommentGifHotSearchResponse> tNRequest, CommandResult<CommentGifHotSearchResponse> commandResult) {
                        if (CommentGifHotSearchFetcher.this.callback != null) {
                            // Cancellation yields false with a null list, unlike errors, which
                            // yield true.
                            CommentGifHotSearchFetcher.this.callback.call(false, null);
                        }
                    }
                }).build().start();
            }
        }
    }
}
