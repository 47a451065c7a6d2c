/*
 * Runnable that scheduleDelayedTask posts with a 500 ms delay. When run, it shows the push tip
 * through the controller's tipHelper, using the controller's two texts and a GuideClickListener
 * that opens push settings.
 */
package com.tencent.news.ui.speciallist.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PushGuideTask implements Runnable {
    public final PushGuideController controller;

    public PushGuideTask(PushGuideController controller) {
        // The controller is stored before the redirector check, so the field is set even when
        // construction is redirected.
        this.controller = controller;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4086, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, controller);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4086, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        PushGuideController innerController = this.controller;
        // A new listener is made on each run and holds this task, which gives it the controller's
        // context at click time.
        innerController.tipHelper.showTips(innerController.context, innerController.getNotOpenedText(), innerController.getMissedEventText(), new GuideClickListener(this));
    }
}
