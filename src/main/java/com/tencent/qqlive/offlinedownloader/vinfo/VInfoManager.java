/*
 * Exposes one static init that passes the given Context to TVKCommParams.setApplicationContext.
 * When PatchRedirectCenter returns a redirector, that redirector receives the context instead and
 * the TVKCommParams call is skipped.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

public class VInfoManager {

    public static void init(Context appContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38230, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, appContext);
            return;
        }
        TVKCommParams.setApplicationContext(appContext);
    }
}
