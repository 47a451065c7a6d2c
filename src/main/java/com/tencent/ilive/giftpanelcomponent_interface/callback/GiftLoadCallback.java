/*
 * Answer to a paged queryGiftList call: onGiftsLoaded gives one page of gifts with its page number
 * and whether it is the last page; otherwise onFail.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callback;

import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;

import java.util.List;

public interface GiftLoadCallback {
    void onGiftsLoaded(List<PanelGiftInfo> giftList, int page, boolean isLastPage);

    void onFail();
}
