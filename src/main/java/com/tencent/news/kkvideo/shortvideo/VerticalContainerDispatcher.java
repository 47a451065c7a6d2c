/*
 * Gives callers a single static entry point that passes a VerticalPlayListener and an index on to
 * whatever redirector PatchRedirectCenter returns.
 */
package com.tencent.news.kkvideo.shortvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class VerticalContainerDispatcher {
    // Does nothing unless a patch is installed for it.
    public static void dispatchIndex(VerticalVideoContainer.VerticalPlayListener verticalPlayListener, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, verticalPlayListener, i);
        }
    }
}
