/*
 * A Runnable that AnimationUpdateHandler posts to the main thread; when it runs, it reaches the
 * tip view through that handler and starts the tip's fade-out.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PlayRunnable implements Runnable {

    public final AnimationUpdateHandler updateHandler;

    public PlayRunnable(AnimationUpdateHandler handler) {
        this.updateHandler = handler;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28035, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, handler);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28035, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Passing true marks the fade as click-driven to onFadeStart, unlike release and stop,
        // which pass false.
        updateHandler.tipView.fadeOut(true);
    }
}
