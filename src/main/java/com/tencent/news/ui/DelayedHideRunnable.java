/*
 * Second half of a delayed bar hide for MainHomeManager: VisibilityEventAction sets the bar state
 * to false and posts this runnable 100 ms later, and run hides the bar unless isBarShowPending
 * reports true for the manager.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DelayedHideRunnable implements Runnable {
    public final VisibilityEventAction action;

    public DelayedHideRunnable(VisibilityEventAction visibilityEventAction) {
        this.action = visibilityEventAction;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5786, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, visibilityEventAction);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5786, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (!MainHomeManager.isBarShowPending(this.action.manager)) {
            MainHomeManager.hideBar(this.action.manager);
        }
        // Runs whether or not the bar was hidden, so the false state set before posting lasts only
        // until this fires.
        MainHomeManager.setBarState(this.action.manager, true);
    }
}
