/*
 * Holds the TPNS access id and key that TpnsRegistrar.initPushConfig passes to XGPushConfig
 * outside debug mode; the static initializer picks the pair by AppEnv.isPlusVersion unless a patch
 * redirector handles initialization.
 */
package com.tencent.news.push;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;

public class XgAccessKeys {
    public static long accessId;
    public static String accessKey;

    // TPNS access credentials, separate for the plus build and the regular build
    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3939, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8);
        } else if (AppEnv.isPlusVersion()) {
            accessId = 0L;
            accessKey = "YOUR_PLUS_ACCESS_KEY";
        } else {
            accessId = 0L;
            accessKey = "YOUR_ACCESS_KEY";
        }
    }
}
