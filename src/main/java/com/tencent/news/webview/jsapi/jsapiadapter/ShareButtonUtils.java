/*
 * Static hook for share button visibility that BaseJsApiAdapter delegates to; without a redirector
 * under class id 25102 the call does nothing.
 */
package com.tencent.news.webview.jsapi.jsapiadapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ShareButtonUtils {

    public static void setShareBtnVisibility(IJsApiAdapter jsApiAdapter, boolean isVisibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25102, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, jsApiAdapter, isVisibility);
        }
    }
}
