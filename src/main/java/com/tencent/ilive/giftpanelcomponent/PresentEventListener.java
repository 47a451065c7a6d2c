/*
 * Gift action listener shared by every gift page of a GiftDialog. Each event is passed to the
 * dialog's panelEventListener when one is set, and some events also act on the dialog: a success
 * shows the new balance, a sent gift goes to the presenter with a SendGiftCallback, and an
 * insufficient balance opens the recharge prompt. sendGift queries a gift's info again so its
 * entry on the special page can be refreshed.
 */
package com.tencent.ilive.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultGiftActionListener;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftCount;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;

public class PresentEventListener extends DefaultGiftActionListener {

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
    public void onGiftSent(GiftSendInfo result) {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onGiftSent(result);
        }
        // The outer listener hears about the gift before the send request starts. The result comes
        // back through SendGiftCallback.
        dialog.presenter.sendGift(result, new SendGiftCallback(PresentEventListener.this, result));
    }

    @Override
    public void onPresentFailed(PresentResult info) {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPresentFailed(info);
        }
    }

    @Override
    public void onPanelClose() {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onPanelClose();
        }
    }

    @Override
    public void onBalanceInsufficient(int payType) {
        if (dialog.panelEventListener != null) {
            dialog.panelEventListener.onBalanceInsufficient(payType);
        }
        dialog.showNeedPayDialog();
    }

    public final void sendGift(PresentResult result) {
        GiftCount request = new GiftCount();
        request.setCount(result.giftId);
        dialog.presenter.queryGiftInfo(request, new BackpackGiftInfoCallback(PresentEventListener.this));
    }
}
