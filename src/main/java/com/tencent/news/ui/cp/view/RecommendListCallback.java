/*
 * Receives the result of a recommended-media request for one focus button, item and channel.
 * Cancel and error are passed on to RecommendCallbackDispatch with this callback. Success is
 * handed to CpHeaderFocusBtn.onArrowViewClickResult with the stored button, item and channel id.
 */
package com.tencent.news.ui.cp.view;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.cp.focus.dialog.addmore.RecommendCallbackDispatch;
import com.tencent.news.ui.cp.focus.dialog.addmore.RecommendMediaRequest;
import com.tencent.news.ui.cp.focus.dialog.addmore.Response4RecommendMediaList;

public final class RecommendListCallback implements RecommendMediaRequest.RecommendMediaCallback {

    public final CpHeaderFocusBtn focusBtn;
    public final Item item;
    public final String channelId;

    /**
     * The third argument is kept as the channel id that the success handler receives.
     */
    public RecommendListCallback(final CpHeaderFocusBtn cpHeaderFocusBtn, final Item item, final String str) {
        this.focusBtn = cpHeaderFocusBtn;
        this.item = item;
        this.channelId = str;
    }

    @Override
    public void onCanceled() {
        RecommendCallbackDispatch.dispatchCanceled(this);
    }

    @Override
    public void onError() {
        RecommendCallbackDispatch.dispatchError(this);
    }

    @Override
    public final void onSuccess(final Response4RecommendMediaList list) {
        // The static handler gets the state captured at construction, so one instance serves
        // exactly one request.
        CpHeaderFocusBtn.onArrowViewClickResult(this.focusBtn, this.item, this.channelId, list);
    }
}
