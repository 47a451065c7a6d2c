/*
 * Static counterparts to the PageLifecycle callbacks. Each method takes a PageLifecycle, plus the
 * Intent or View where the callback has one. It forwards them to the redirector under key 30698,
 * using indices one through six in declaration order. No method here calls the PageLifecycle's own
 * default callbacks, and when no redirector is returned the call has no effect.
 */
package com.tencent.news.list.framework.lifecycle;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PageLifecycleHelper {
    /**
     * Index 1 carries the Intent after the page, in the same order as onParsePageIntent's owner
     * and argument.
     */
    public static void dispatchParsePageIntent(PageLifecycle pageLifecycle, Intent intent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30698, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, pageLifecycle, intent);
        }
    }

    public static void dispatchInitView(PageLifecycle pageLifecycle, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30698, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, pageLifecycle, view);
        }
    }

    /**
     * Creation (index 3) and destruction (index 4) pass only the page, matching the no-argument
     * callbacks.
     */
    public static void dispatchPageCreateView(PageLifecycle pageLifecycle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30698, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, pageLifecycle);
        }
    }

    public static void dispatchPageDestroyView(PageLifecycle pageLifecycle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30698, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, pageLifecycle);
        }
    }

    public static void dispatchShow(PageLifecycle pageLifecycle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30698, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, pageLifecycle);
        }
    }

    /**
     * Index 6 pairs with dispatchShow at index 5, and both forward only the page.
     */
    public static void dispatchHide(PageLifecycle pageLifecycle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30698, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, pageLifecycle);
        }
    }
}
