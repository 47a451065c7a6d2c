package com.tencent.ilive.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.GiftPanelListenerAdapter;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftRequest;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;

/**
 * Forwards panel events to the optional panelEventListener and adds the dialog's own handling,
 * such as sending the gift and the pay prompt.
 */
public class PresentEventListener extends GiftPanelListenerAdapter {

    public final GiftDialog dialog;

    public PresentEventListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPresentSuccess(PresentResult info) {
        dialog.showBalance(info.balance);
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPresentSuccess(info);
        }
    }

    @Override
    public void onPresentStart(PresentResult result) {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPresentStart(result);
        }
        // Sending starts only after the external listener has been told.
        dialog.presenter.sendGift(result, new SendGiftCallback(PresentEventListener.this, result));
    }

    @Override
    public void onPresentFailed(PresentResult info) {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPresentFailed(info);
        }
    }

    @Override
    public void onPanelDismiss() {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPanelDismiss();
        }
    }

    @Override
    public void onPayRequired(int payType) {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPayRequired(payType);
        }
        dialog.showNeedPayDialog();
    }

    /**
     * Requests fresh info for the gift in result, and the reply refreshes it on the special page.
     */
    public final void sendGift(PresentResult result) {
        GiftRequest request = new GiftRequest();
        request.setGiftId(result.giftId);
        dialog.presenter.fetchGiftInfo(request, new BackpackGiftInfoCallback(PresentEventListener.this));
    }
}
