/*
 * Static entry points that report page lifecycle and data events for a PageHost. Each method asks
 * PatchRedirectCenter for a redirector under class id 26405 with its own index: create 1, refresh
 * 2, state 3, index 4, load 5, list 6, list update 7, event 8. When a redirector exists, the host
 * and the arguments go to it. When none exists, the call returns without any other effect.
 */
package com.tencent.news.page.framework;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public final class PageLifecycleDispatcher {

    public static void dispatchPageCreate(PageHost pageHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, pageHost);
        }
    }

    public static void dispatchPageEvent(PageHost pageHost, Object obj, Object obj2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, pageHost, obj, obj2);
        }
    }

    public static void dispatchPageIndex(PageHost pageHost, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, pageHost, i);
        }
    }

    /**
     * The two booleans and the int are boxed so that all six values go to the redirector as
     * objects, in the order they are declared.
     */
    public static void dispatchPageList(PageHost pageHost, boolean z, boolean z2, List list, Object obj, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, pageHost, Boolean.valueOf(z), Boolean.valueOf(z2), list, obj, Integer.valueOf(i));
        }
    }

    public static void dispatchPageListUpdate(PageHost pageHost, List list, String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 7);
        if (redirector != null) {
            // The arguments are packed into an explicit Object array, host first, with the boolean
            // boxed last.
            redirector.redirect((short) 7, new Object[]{pageHost, list, str, Boolean.valueOf(z)});
        }
    }

    public static void dispatchPageLoad(PageHost pageHost, boolean z, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{pageHost, Boolean.valueOf(z), obj});
        }
    }

    public static void dispatchPageRefresh(PageHost pageHost, boolean z, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{pageHost, Boolean.valueOf(z), obj});
        }
    }

    public static void dispatchPageState(PageHost pageHost, boolean z, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26405, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{pageHost, Boolean.valueOf(z), obj});
        }
    }
}
