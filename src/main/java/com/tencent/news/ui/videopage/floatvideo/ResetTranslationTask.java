/*
 * A Runnable that sets the container animated by an AnimationEndListener back to zero
 * translationY, undoing the upward slide. It reaches that container through the listener's field
 * rather than holding it directly.
 */
package com.tencent.news.ui.videopage.floatvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ResetTranslationTask implements Runnable {
    public final AnimationEndListener listener;

    public ResetTranslationTask(AnimationEndListener animationEndListener) {
        this.listener = animationEndListener;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17366, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, animationEndListener);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17366, (short) 2);
        if (iPatchRedirector != null) {
            // When a redirector exists, run leaves the translation untouched.
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else {
            this.listener.container.setTranslationY(0.0f);
        }
    }
}
