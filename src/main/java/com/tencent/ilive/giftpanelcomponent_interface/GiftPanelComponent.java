package com.tencent.ilive.giftpanelcomponent_interface;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.GiftPanelSimpleCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;
import com.tencent.ilive.uicomponent.UIOuter;

/**
 * The gift panel as the room's modules use it: the entry's red dot, the panel dialog and the
 * viewer's real-name and adult authorisation that sending needs.
 */
public interface GiftPanelComponent extends UIOuter {

    /**
     * Brings the entry up to date (its backpack red dot).
     */
    void init();

    void openPanel(OpenPanelReq req, GiftPanelListener listener);

    void setCallback(GiftPanelSimpleCallback callback);

    void dismiss();

    void hide();

    void setAuthSuccess(boolean authSuccess);

    void setAdultAuth(boolean isAdult);
}
