/*
 * Serializable holder of two integer switches that default to zero.
 */
package com.tencent.news.kkvideo.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class KkConfig implements Serializable {
    public int switch_om;
    public int switch_subchannel;
    public KkConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35205, (short) 1);
        // When a redirector exists, its redirect replaces the body, so the zero defaults are
        // skipped and the redirect alone initialises the object.
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.switch_om = 0;
        this.switch_subchannel = 0;
    }
}
