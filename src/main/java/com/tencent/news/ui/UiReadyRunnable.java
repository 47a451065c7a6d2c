/*
 * Runnable posted 200 ms after the first layout that calls BaseActivity.invokeUIready, so UI
 * readiness is signalled even if the message queue never goes idle.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UiReadyRunnable implements Runnable {
    public final GlobalLayoutUiReadyListener listener;

    public UiReadyRunnable(GlobalLayoutUiReadyListener globalLayoutUiReadyListener) {
        this.listener = globalLayoutUiReadyListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24541, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, globalLayoutUiReadyListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24541, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // If the idle handler has already fired, invokeUIready returns without calling whenUIReady
        // again.
        this.listener.activity.invokeUIready();
    }
}
