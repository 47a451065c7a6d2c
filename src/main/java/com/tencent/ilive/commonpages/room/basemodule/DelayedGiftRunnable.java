/*
 * Runnable that DemoTextClickHandler posts with a delay; running it makes the DemoModule behind
 * that handler post a gift event, unless a redirector for method index 2 takes the call instead.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DelayedGiftRunnable implements Runnable {

    public final DemoTextClickHandler clickHandler;

    public DelayedGiftRunnable(DemoTextClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        // The constructor has no early return, so clickHandler is set even when a redirector
        // exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14134, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, clickHandler);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14134, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clickHandler.demoModule.sendGift();
    }
}
