/*
 * Opens the deep-clean settings screen by navigating to the router path /settings/deep_clean,
 * unless a redirector returned by PatchRedirectCenter takes the call.
 */
package com.tencent.news.vertical;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.RouterFacade;

public class DeepCleanLauncher {
    public static void openDeepClean(Context context, String collectionID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25230, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, collectionID);
            return;
        }
        // A null context skips navigation entirely.
        if (context != null) {
            RouterFacade.requestFromString(context, "/settings/deep_clean").navigate();
        }
    }
}
