/*
 * Receives the gift info queried by PresentEventListener.sendGift and refreshes that one gift on
 * the special page. A null result or a failed query leaves the page unchanged.
 */
package com.tencent.ilive.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftInfoCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;

public class BackpackGiftInfoCallback implements GiftInfoCallback {

    public final PresentEventListener presentListener;

    public BackpackGiftInfoCallback(PresentEventListener presentEventListener) {
        presentListener = presentEventListener;
    }

    @Override
    public void onGiftSelected(PanelGiftInfo info) {
        if (info != null) {
            // Expects specialGiftPage to exist, which is only the case when the dialog was bound
            // with the special page enabled.
            presentListener.dialog.specialGiftPage.updateSingleGift(info);
            presentListener.dialog.specialGiftPage.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail() {

    }
}
