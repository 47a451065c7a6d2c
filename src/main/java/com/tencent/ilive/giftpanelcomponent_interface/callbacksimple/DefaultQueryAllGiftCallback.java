/*
 * Empty QueryAllGiftCallback that also carries onGiftClick and onGiftPreview hooks, so one
 * subclass can handle query answers and gift taps. Each method first asks PatchRedirectCenter for
 * a redirector and, if one exists, passes the call and its argument to it; without one every
 * method does nothing. GiftPanelController.sendGift takes this type as its listener.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callbacksimple;

import com.tencent.ilive.giftpanelcomponent_interface.callback.QueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.QueryAllGiftRsp;
import com.tencent.ilive.giftpanelcomponent_interface.model.RoomKey;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 简化接口，需要时继承并实现方法
 */
public class DefaultQueryAllGiftCallback implements QueryAllGiftCallback {
    public DefaultQueryAllGiftCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33440, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Does nothing by default, so a subclass that does not override this drops the response.
     */
    @Override
    public void onSuccess(QueryAllGiftRsp getGiftListRsp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33440, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, getGiftListRsp);
        }
    }

    /**
     * Passes roomKeyInfo on only to a redirector; otherwise the failure is ignored.
     */
    @Override
    public void onFailure(RoomKey roomKeyInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33440, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, roomKeyInfo);
        }
    }

    /**
     * Not part of QueryAllGiftCallback, so it can be reached only through a reference typed as
     * this class or a subclass, such as the listener parameter of GiftPanelController.sendGift.
     */
    public void onGiftClick(GiftEffectInfo giftEffectInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33440, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, giftEffectInfo);
        }
    }

    /**
     * Like onGiftClick, this is declared only here and does nothing unless redirected or
     * overridden.
     */
    public void onGiftPreview(GiftEffectInfo giftEffectInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33440, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, giftEffectInfo);
        }
    }
}
