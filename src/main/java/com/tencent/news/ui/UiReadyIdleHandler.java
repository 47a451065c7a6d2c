/*
 * Runs BaseActivity.invokeUIready the first time the message queue goes idle after the first
 * layout, reaching the activity through its GlobalLayoutUiReadyListener. Returning false removes
 * it from the queue after that single run.
 */
package com.tencent.news.ui;

import android.os.MessageQueue;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UiReadyIdleHandler implements MessageQueue.IdleHandler {
    public final GlobalLayoutUiReadyListener listener;

    public UiReadyIdleHandler(GlobalLayoutUiReadyListener globalLayoutUiReadyListener) {
        this.listener = globalLayoutUiReadyListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24540, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, globalLayoutUiReadyListener);
        }
    }

    @Override
    public boolean queueIdle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24540, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // If UiReadyRunnable has already fired, invokeUIready returns without calling whenUIReady
        // again.
        this.listener.activity.invokeUIready();
        return false;
    }
}
