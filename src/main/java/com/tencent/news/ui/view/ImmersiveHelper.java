/*
 * Reads the status bar height once, when the class loads, and reports whether a context is in
 * immersive full-screen mode. Both go through a patch redirector first when one exists.
 */
package com.tencent.news.ui.view;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper.ImmersiveHost;

public class ImmersiveHelper {

    /**
     * The dimension is rounded up to a whole number of pixels, so 24.5 becomes 25.
     */
    public static int statusBarHeight;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31779, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            statusBarHeight = (int) Math.ceil((double) AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.status_bar_height));
        }
    }

    public static boolean isImmersiveFullScreen(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31779, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context);
        }
        // A context that is not an ImmersiveHost, including null, is reported as not immersive.
        if (!(context instanceof ImmersiveHost)) {
            return false;
        }
        ImmersiveHost host = (ImmersiveHost) context;
        // The result is true only when all three host flags are true.
        if (!host.isImmersiveEnabled() || !host.isSupportTitleBarImmersive() || !host.isFullScreenMode()) {
            return false;
        }
        return true;
    }
}
