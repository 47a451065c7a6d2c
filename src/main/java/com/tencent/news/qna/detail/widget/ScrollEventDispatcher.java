/*
 * Forwards a scroll event, with its x and y position and alpha progress, to a redirector from
 * PatchRedirectCenter under id 31467. When no redirector is returned, the call does nothing.
 */
package com.tencent.news.qna.detail.widget;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ScrollEventDispatcher {

    public static void dispatchScrollEvent(
            NestedHeaderScrollView.NestedScrollListener container,
            int scrollX, int scrollY, float alphaProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31467, (short) 1);
        if (redirector != null) {
            // The method is static, so no receiver is passed. The arguments are boxed into one
            // Object array, with the ints wrapped as Integer and the float as Float.
            redirector.redirect((short) 1, new Object[]{container, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Float.valueOf(alphaProgress)});
        }
    }
}
