/*
 * Requests comment GIFs that match a typed word and reports the outcome to the Action2 given at
 * construction. fetchCommentGifs trims the word to its last five characters and sends a GET to
 * readHostUrl plus "i/getCommentGif" asking for 20 results. It parses the JSON reply with Gson
 * into CommentGifFetchResponse and passes the flattened, capped item list to the callback. Each
 * result path calls the callback as (isError, items), and only onError passes true. Every
 * constructor and method first asks PatchRedirectCenter for a redirector, and if one is returned
 * it handles the call instead of the body.
 */
package com.tencent.news.module.comment.commentgif.fetcher;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.module.comment.commentgif.model.CommentGifFetchResponse;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.utils.CommentGifUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import rx.functions.Action2;

/**
 * Description:评论框动图搜索的网络请求
 */
public class CommentGifFetcher {

    /**
     * Receives every outcome of a fetch. The list is null whenever there is nothing to show, and
     * the Boolean is true only after a failed request.
     */
    private Action2<Boolean, List<CommentGifItem>> callback;

    /**
     * If a redirector takes over here, the body is skipped and callback stays null, so later
     * fetches return without doing anything.
     */
    public CommentGifFetcher(Action2<Boolean, List<CommentGifItem>> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18449, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
            return;
        }
        this.callback = callback;
    }

    public void fetchCommentGifs(final String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18449, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, word);
            return;
        }

        // With no callback a result could not be delivered, so no request is sent.
        if (callback == null) {
            return;
        }

        String wordEncode = "";
        // An empty word ends at once with (false, null), which reports no result rather than an
        // error, and no request is sent.
        if (StringUtil.isEmpty(word)) {
            callback.call(false, null);
            return;
        } else {
            wordEncode = word;

            // 只取最后 5 个字符
            if (wordEncode.length() > 5) {
                // Only the last five characters are sent. For example, "hello world" (11 chars)
                // becomes substring(6), which is "world".
                try {
                    wordEncode = wordEncode.substring(wordEncode.length() - 5);
                } catch (Exception e) {
                    SLog.e(e);
                }
            }
        }

        final String urlEncodeWord = wordEncode;

        // The num parameter asks for 20 items. The body is parsed with the shared Gson instance,
        // and the outcome goes to exactly one of the three overrides below.
        TNRequest.<CommentGifFetchResponse>get(UrlConstants.readHostUrl + "i/getCommentGif").addUrlParams("word", urlEncodeWord).addUrlParams("num", String.valueOf(20)).responseOnMain(true).jsonParser(new StringParser<CommentGifFetchResponse>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18448, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifFetcher.this);
                }
            }

            @Override
            public CommentGifFetchResponse parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18448, (short) 2);
                if (redirector != null) {
                    return (CommentGifFetchResponse) redirector.redirect((short) 2, this, str);
                }
                return GsonProvider.getGsonInstance().fromJson(str, CommentGifFetchResponse.class);
            }
        }).response(new ResponseCallback<CommentGifFetchResponse>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18447, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifFetcher.this);
                }
            }

            @Override
            public void onSuccess(TNRequest<CommentGifFetchResponse> request, CommandResult<CommentGifFetchResponse> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18447, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, request, response);
                    return;
                }
                // The groups in data are merged into one list. More than 20 items are cut to the
                // first 20, so 27 items keep indexes 0 to 19.
                List<CommentGifItem> items = CommentGifUtil.flattenGifItems(response.getData().data);
                if (items != null) {
                    if (items.size() > 20) {
                        items = items.subList(0, 20);
                    }
                    callback.call(false, items);
                } else {
                    callback.call(false, null);
                }
            }

            @Override
            public void onError(TNRequest<CommentGifFetchResponse> request, CommandResult<CommentGifFetchResponse> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18447, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, request, response);
                    return;
                }
                // 超时等异常
                if (callback != null) {
                    // Timeouts and other failures are the only case that reports true, which lets
                    // the caller tell an error from an empty result.
                    callback.call(true, null);
                }
            }

            @Override
            public void onCanceled(TNRequest<CommentGifFetchResponse> request, CommandResult<CommentGifFetchResponse> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18447, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, request, response);
                    return;
                }
                if (callback != null) {
                    // A cancelled request is reported the same way as an empty result, (false,
                    // null).
                    callback.call(false, null);
                }
            }
        }).build().start();
    }
}
