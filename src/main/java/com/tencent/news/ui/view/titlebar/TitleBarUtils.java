/*
 * Maps a source string ("weixin" or "mobileQQPush") to a title bar resource id and to a
 * back-to-source title. Each static method first asks PatchRedirectCenter for a redirector under
 * class id 24654 and its own method index, and runs its own body only when that redirector is
 * null.
 */
package com.tencent.news.ui.view.titlebar;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizResIdsC;
import com.tencent.news.config.RemoteConfigHelper;

public class TitleBarUtils
{
    /**
     * Picks one of four resource ids from the flag and the source, for example b=false with
     * "weixin" gives resId10. Any other source, including null, returns 0, because equals is
     * called on the literal and so never throws on null.
     */
    public static int getSourceResId(final boolean b, final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24654, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, new Object[]{Boolean.valueOf(b), s});
        }
        if (b) {
            if ("weixin".equals(s)) {
                return BaseBizResIdsC.resId4;
            }
            if ("mobileQQPush".equals(s)) {
                return BaseBizResIdsC.resId3;
            }
        }
        else {
            if ("weixin".equals(s)) {
                return BaseBizResIdsC.resId10;
            }
            if ("mobileQQPush".equals(s)) {
                return BaseBizResIdsC.resId6;
            }
        }
        return 0;
    }
    
    public static String getSchemeTitle(final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24654, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, s);
        }
        // A title from remote config takes precedence over the built-in defaults
        final String s2 = RemoteConfigHelper.getInstance().getRemoteConfig().getSchemeFromValues().get(s);
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls through to the
        // built-in titles below.
        if (!TextUtils.isEmpty((CharSequence)s2)) {
            return s2;
        }
        if (s != null) {
            if (s.equals("weixin")) {
                return "返回微信";
            }
            if (s.equals("mobileQQPush")) {
                return "返回QQ";
            }
        }
        // Unknown or null sources yield an empty string, so on this path the result is never null.
        return "";
    }
}
