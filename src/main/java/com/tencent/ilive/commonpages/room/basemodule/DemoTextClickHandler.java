/*
 * Click listener that DemoModule adds to its DemoComponent; each click schedules a
 * DelayedGiftRunnable on the module's main-looper handler, which later makes the module post a
 * gift event.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilive.uicomponent.DemoComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DemoTextClickHandler implements DemoComponent.DemoTextClickListener {

    public final DemoModule demoModule;

    public DemoTextClickHandler(DemoModule demoModule) {
        this.demoModule = demoModule;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14135, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, demoModule);
        }
    }

    @Override
    public void onClick() {
        // Each click posts its own runnable, so repeated clicks within the delay each lead to a
        // separate gift event.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14135, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Send gift after 500 ms
        DemoModule.getHandler(demoModule).postDelayed(new DelayedGiftRunnable(this), 500L);
    }
}
