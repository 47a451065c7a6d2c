/*
 * Static recycling hook: recycle hands its argument to the redirector from PatchRedirectCenter
 * when one exists and otherwise does nothing.
 */
package com.tencent.news.module.comment.viewpool;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ViewPoolUtils {
    public static void recycle(ViewPoolable viewPoolable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25045, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, viewPoolable);
        }
    }
}
