/*
 * Fetches the next recommended vote item from the backend and reports the result to one
 * TopVoteCallback. requestVoteData submits a request with this object as its response handler.
 * onSuccess, onError and onCanceled each end in notifyVoteItem or notifyNoVote, which pass the
 * result to the callback stored by setCallback. The callback must be set before the response
 * arrives, because both notify methods do nothing while it is null. Every method first looks up a
 * redirector from PatchRedirectCenter; when one exists, the call goes to it and the method's own
 * body is skipped.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.recommendtab.data.model.RecommendItems;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * 从后台请求投票item，并通过回调通知结果
 */
public class TopVoteRequest implements ResponseCallback<RecommendItems> {

    /**
     * Receiver of the result; while it is null, results are dropped.
     */
    public TopVoteCallback callback;

    public TopVoteRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public void requestVoteData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // This object is the response handler, so the result comes back through onSuccess, onError
        // or onCanceled below.
        NewsListRequestFactory.createRecommendNextVoteRequest()
                .responseOnMain(true).response(this).submit();
    }

    /**
     * 设置是否有投票列表item回调
     */
    public interface TopVoteCallback {
        /**
         * Receives the single vote item picked by onSuccess.
         */
        void onVoteItemReady(Item voteItem);

        /**
         * Fires when there is nothing to show: an empty list, a first item that is null or not in
         * V2 vote mode, a request error, or a cancellation.
         */
        void onNoVote();
    }

    public void setCallback(TopVoteCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, callback);
            return;
        }
        this.callback = callback;
    }

    @Override
    public void onSuccess(TNRequest<RecommendItems> request, CommandResult<RecommendItems> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, request, response);
            return;
        }
        RecommendItems recommendItems = response.getData();
        // Only a non-null body with result code "0" leads to a callback; any other body returns
        // without calling either notify method.
        if (recommendItems != null && recommendItems.getResultCode().equals("0")) {
            List<Item> data = recommendItems.getNewsList();
            if (CollectionUtils.isEmpty(data)) {
                notifyNoVote();
                return;
            }
            // Only the first entry is examined. For a list [a, b] where a is not in V2 vote mode,
            // onNoVote fires even if b is in V2 vote mode.
            Item item = data.get(0);
            if (item != null && item.isShowVoteV2Mode()) {
                notifyVoteItem(item);
            } else {
                notifyNoVote();
            }
        }
    }

    @Override
    public void onError(TNRequest<RecommendItems> request, CommandResult<RecommendItems> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, request, response);
            return;
        }
        notifyNoVote();
    }

    @Override
    public void onCanceled(TNRequest<RecommendItems> request, CommandResult<RecommendItems> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, request, response);
            return;
        }
        notifyNoVote();
    }

    public final void notifyVoteItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        if (callback != null) {
            callback.onVoteItemReady(item);
        }
    }

    public final void notifyNoVote() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27918, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (callback != null) {
            callback.onNoVote();
        }
    }
}
