/*
 * Handles the result of one send request and keeps the GiftSendInfo that started it. Success and
 * failure go to the PresentEventListener first, then the balance or the special page is adjusted
 * according to the result type.
 */
package com.tencent.ilive.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.SimpleGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;

public class SendGiftCallback extends SimpleGiftCallback {
    public final PresentEventListener presentListener;
    public final GiftSendInfo presentInfo;

    public SendGiftCallback(PresentEventListener presentListener, GiftSendInfo presentInfo) {
        this.presentListener = presentListener;
        this.presentInfo = presentInfo;
    }

    @Override
    public void onResult(PresentResult result) {
        presentListener.onPresentSuccess(result);
        // For type 0, the stored balance is replaced only by a lower value: with 100 stored, an
        // updatedBalance of 80 updates it and 120 does not. For type 4, a sent count within the
        // returned stock refreshes the gift by id alone, while a larger count queries its full
        // info again.
        if (result.type == 0) {
            long updatedBalance = result.updatedBalance;
            if (updatedBalance < GiftTimestampHolder.getLastTimestamp()) {
                presentListener.dialog.updateBalance(updatedBalance);
            }
        } else if (result.type == 4) {
            if (presentInfo.count <= result.stock) {
                PanelGiftInfo info = new PanelGiftInfo();
                info.mGiftId = presentInfo.giftId;
                presentListener.dialog.specialGiftPage.updateSingleGift(info);
            } else {
                presentListener.sendGift(result);
            }
        }
    }

    @Override
    public void onError(PresentResult error) {
        presentListener.onPresentFailed(error);
        // For type 0 failures, the balance display is reset to the last stored value before the
        // error is handled.
        if (error.type == 0) {
            presentListener.dialog.updateBalance(GiftTimestampHolder.getLastTimestamp());
        }
        presentListener.dialog.handlePresentError(error);
    }
}
