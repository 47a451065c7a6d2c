/*
 * Panel-side counterpart of GiftPanelController: the host gives it a controller and a listener,
 * opens it with an OpenPanelReq, then drives visibility, the loading indicator, refresh and
 * dismissal.
 */
package com.tencent.ilive.giftpanelcomponent_interface;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;
import com.tencent.ilive.uicomponent.UIOuter;

public interface GiftPanelOuter extends UIOuter {
    void dismissPanel();

    void setContext(GiftPanelController context);

    void setActionListener(GiftPanelListener actionListener);

    /**
     * Takes the listener together with the request, besides the separate setActionListener.
     */
    void openPanel(OpenPanelReq model, GiftPanelListener actionListener);

    void setPanelVisible(boolean isVisible);

    void setLoadingVisible(boolean isVisible);

    void refresh();
}
