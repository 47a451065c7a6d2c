/*
 * Decides whether sharing is offered. getShareMode reads shareMode from the remote config, and
 * canShare requires that value to have the 16 bit set and WxApiHolder.isWxInstalled() to be true;
 * either step can be taken over by a redirector from PatchRedirectCenter.
 */
package com.tencent.news.kkvideo.shortvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.oauth.wxapi.WxApiHolder;

public class ShareUtils {

    public static boolean canShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16878, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5)).booleanValue();
        }
        // Bit test: shareMode 18 gives 18 & 16 = 16, which passes, while 2 gives 0, which fails.
        return (getShareMode() & 16) != 0 && WxApiHolder.isWxInstalled();
    }

    public static int getShareMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16878, (short) 6);
        return (redirector != null) ? ((Integer) redirector.redirect((short) 6)).intValue() : RemoteConfigHelper.getInstance().getRemoteConfig().shareMode;
    }
}
