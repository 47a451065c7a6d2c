/*
 * Creates and registers one process-wide IWXAPI when the class loads, and caches whether WeChat is
 * installed. isWxInstalled fills that cache on first use and reuses it afterwards. A later install
 * or uninstall is seen only after refreshInstalled runs again.
 */
package com.tencent.news.oauth.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class WxApiHolder {
    /**
     * Null means not checked yet; TRUE or FALSE is the last result. Volatile so other threads see
     * updates.
     */
    public static volatile Boolean installedCache;
    public static IWXAPI api;

    static {
        // Hotfix hook: a registered patch replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34647, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            installedCache = null;
            api = WXAPIFactory.createWXAPI(AppUtil.getContext(), "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
    }

    public static void refreshInstalled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34647, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // A Throwable from the query is swallowed and leaves installedCache as it was.
        try {
            IWXAPI iwxapi = api;
            if (iwxapi != null && iwxapi.isWXAppInstalled()) {
                installedCache = Boolean.TRUE;
            } else {
                installedCache = Boolean.FALSE;
            }
        } catch (Throwable th) {
        }
    }

    public static IWXAPI getApi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34647, (short) 2);
        if (redirector != null) {
            return (IWXAPI) redirector.redirect((short) 2);
        }
        return api;
    }

    public static boolean isWxInstalled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34647, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        // If the first query throws, the cache stays null, this call returns false, and the next
        // call queries again.
        if (installedCache == null) {
            refreshInstalled();
        }
        return Boolean.TRUE.equals(installedCache);
    }
}
