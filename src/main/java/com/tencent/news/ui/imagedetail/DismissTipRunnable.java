/*
 * Runnable posted by TipAnimationListener.onAnimationEnd to the TaskBridge dispatcher. It closes
 * the tip flow by calling the tip view's callEndCallback, which does nothing when no
 * AnimationEndCallback has been set.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DismissTipRunnable implements Runnable {
    public final TipAnimationListener listener;
    public DismissTipRunnable(TipAnimationListener l) {
        listener = l;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6889, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, l);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6889, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Goes through the listener to reach the view, because the listener holds the only
        // reference to it.
        listener.tipView.callEndCallback();
    }
}
