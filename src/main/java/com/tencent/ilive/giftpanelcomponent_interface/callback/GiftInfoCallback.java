/*
 * Answer to GiftPanelController.queryGiftInfo: either one PanelGiftInfo arrives through
 * onGiftSelected, or onFail is called.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callback;

import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;

public interface GiftInfoCallback {
    void onGiftSelected(PanelGiftInfo info);

    void onFail();
}
