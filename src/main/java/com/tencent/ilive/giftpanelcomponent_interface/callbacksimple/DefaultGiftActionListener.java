/*
 * No-op GiftPanelListener base, so a subclass overrides only the events it needs. The five
 * abstract methods are empty here, and the interface's default methods are empty too, so an
 * unmodified instance ignores every panel event.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callbacksimple;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DefaultGiftActionListener implements GiftPanelListener {
    /**
     * If PatchRedirectCenter hands back a redirector, construction is passed to it with this
     * instance; otherwise nothing happens.
     */
    public DefaultGiftActionListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33439, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onGiftClick(GiftEffectInfo effectInfo) {

    }

    @Override
    public void onGiftLongPress(GiftEffectInfo effectInfo) {

    }

    @Override
    public void onGiftPreview(GiftEffectInfo effectInfo) {

    }

    @Override
    public void onTabSelected(int tabId) {

    }

    @Override
    public void onPanelClose() {

    }
}
