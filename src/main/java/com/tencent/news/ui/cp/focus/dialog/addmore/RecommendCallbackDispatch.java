/*
 * Static targets for the error and cancel paths of FocusMoreCallbackAdapter. Each method looks up
 * its own patch redirector and passes the callback to it. When no redirector is returned, both
 * return without touching the callback, so errors and cancellations change nothing on screen.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Default handling of the error and cancel callbacks: nothing beyond the patch hook.
 */
public final class RecommendCallbackDispatch {

    public static void dispatchError(final RecommendMediaRequest.RecommendMediaCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26798, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, callback);
        }
    }

    public static void dispatchCanceled(final RecommendMediaRequest.RecommendMediaCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26798, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, callback);
        }
    }
}
