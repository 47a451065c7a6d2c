/*
 * Receives one page of gifts from GiftService.loadGiftPage on behalf of
 * GiftPanelComponentAdapter.queryGiftList, converts it to panel models through the builder and
 * passes it on to the GiftLoadCallback. As in the rest of the package, a registered redirector
 * takes over each method.
 */
package com.tencent.ilive.components.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftLoadCallback;
import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public class GiftListCallback implements GiftService.GiftPageListener {
    /**
     * In practice this is non-null, because queryGiftList returns before creating this listener
     * when the load callback is null.
     */
    public final GiftLoadCallback callback;
    public final GiftPanelComponentAdapter adapter;

    public GiftListCallback(GiftPanelComponentAdapter adapter, GiftLoadCallback loadCallback) {
        this.adapter = adapter;
        this.callback = loadCallback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13744, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter, loadCallback);
        }
    }

    @Override
    public void onSuccess(List<GiftInfo> list, int page, boolean isLocal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13744, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, list, Integer.valueOf(page), Boolean.valueOf(isLocal)});
            return;
        }
        // convertGiftList keeps the page's order and leaves mTabId unset; page and isLocal are
        // passed through unchanged.
        callback.onGiftsLoaded(adapter.builder.convertGiftList(list), page, isLocal);
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13744, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, errCode, errMsg);
            return;
        }
        // The error code and message are not forwarded, so the callback only learns that the load
        // failed.
        callback.onFail();
    }
}
