/*
 * Serializable data holder for one entry of the conf list in DiffuseLimitConf: two string fields
 * and three LottieConfig references, each holding per-platform strings, with no logic beyond
 * constructors.
 */
package com.tencent.news.module.viptype;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class HotPushGuestConfig implements Serializable {
    private static final long serialVersionUID = -7007303963471503494L;

    public String maxDiffuse;
    public String playWeight;
    public LottieConfig finish;
    public LottieConfig background;
    public LottieConfig foreground;

    public HotPushGuestConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35225, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * LottieConfig is a non-static inner class, so every instance is tied to an enclosing
     * HotPushGuestConfig. That is why the redirect call passes HotPushGuestConfig.this, and why
     * serializing one also serializes its outer instance.
     */
    public class LottieConfig implements Serializable {
        private static final long serialVersionUID = 3622724345009784172L;

        public String android;
        public String ios;
        public String android_weibo;
        public String ios_weibo;

        public LottieConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35224, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, HotPushGuestConfig.this);
            }
        }
    }
}
