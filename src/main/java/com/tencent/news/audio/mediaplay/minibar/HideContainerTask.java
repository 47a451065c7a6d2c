/*
 * Runnable posted by HideAnimatorListener once the slide-out animation ends. It reaches the bar
 * through the listener's miniBar field and sets the bar's container to GONE, so the bar no longer
 * takes layout space. As in the listener, a redirector returned by PatchRedirectCenter takes over
 * the call.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;

public class HideContainerTask implements Runnable {
    private final HideAnimatorListener listener;

    public HideContainerTask(HideAnimatorListener listener) {
        this.listener = listener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22999, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) listener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22999, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        // Any exception while changing visibility, such as a null container, is caught and only
        // logged, so the posted task cannot throw.
        try {
            listener.miniBar.mMiniBarContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtils.logInfo("EggView", "egg remove view exception");
        }
    }
}
