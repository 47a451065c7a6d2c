/*
 * Receives the response of a related-video request and hands the first entry of its news list to a
 * one-argument callback. BottomPageFetcher creates one instance per request and passes in its own
 * callback and the source item. On error, the source item and the fetcher's controller supply the
 * report properties. Cancellation does nothing.
 */
package com.tencent.news.kkvideo.videotab;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoLikeMore;
import com.tencent.news.report.ErrorReporter;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action1;

/**
 * 相关推荐请求回调，取返回列表的第一条文章。
 */
public class BottomPageCallback implements ResponseCallback<KkVideoLikeMore> {

    public final BottomPageFetcher fetcher;
    public final Action1 action;
    public final Item item;

    public BottomPageCallback(BottomPageFetcher fetcher, Action1 action, Item item) {
        this.fetcher = fetcher;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onSuccess(TNRequest<KkVideoLikeMore> request, CommandResult<KkVideoLikeMore> result) {
        action.call(extractFirstItem(result));
    }

    @Nullable
    public Item extractFirstItem(CommandResult<KkVideoLikeMore> result) {
        KkVideoLikeMore data = result.getData();
        // Null data, null kankan info, or a null or empty news list all give null, so the action
        // must accept null.
        return data != null && data.getKankaninfo() != null && data.getKankaninfo().getNewslist() != null && data.getKankaninfo().getNewslist().size() > 0
                ? data.getKankaninfo().getNewslist().get(0)
                : null;
    }

    @Override
    public void onCanceled(TNRequest<KkVideoLikeMore> request, CommandResult<KkVideoLikeMore> result) {
    }

    @Override
    public void onError(TNRequest<KkVideoLikeMore> request, CommandResult<KkVideoLikeMore> result) {
        // The action is never called on error. Only event 102 is reported, with the source item's
        // properties.
        new ErrorReporter(1).sendEvent(102, "video is null",
                VideoRecommendController.buildReportPropertiesOf(fetcher.controller, item));
    }
}
