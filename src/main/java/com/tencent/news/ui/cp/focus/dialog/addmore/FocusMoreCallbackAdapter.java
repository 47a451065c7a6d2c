/*
 * Bridges a recommend-media request to a card binder. A successful response goes, with the stored
 * panel and guest callback, to CardBinder.bindFirstAvailableCompat. Error and cancel go to
 * RecommendCallbackDispatch, which does nothing unless a patch redirector is present.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore;

import com.tencent.news.ui.listitem.type.GuestInfoCallback;

public final class FocusMoreCallbackAdapter implements RecommendMediaRequest.RecommendMediaCallback {
    public final DetailFocusMorePanel.CardBinder panel;
    public final GuestInfoCallback item;

    public FocusMoreCallbackAdapter(final DetailFocusMorePanel.CardBinder panel, final GuestInfoCallback item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final void onSuccess(final Response4RecommendMediaList rsp) {
        DetailFocusMorePanel.CardBinder.bindFirstAvailableCompat(panel, item, rsp);
    }

    @Override
    public void onError() {
        RecommendCallbackDispatch.dispatchError(this);
    }

    @Override
    public void onCanceled() {
        RecommendCallbackDispatch.dispatchCanceled(this);
    }
}
