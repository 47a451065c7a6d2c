/*
 * Carries no data, so receivers can act only on its type; the constructor just lets a registered
 * redirector observe each new instance.
 */
package com.tencent.news.oauth.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 主账号登录态失效事件
 */
public class MainLoginExpiredEvent implements Serializable {
    /**
     * Keep fixed for serialized compatibility.
     */
    private static final long serialVersionUID = -4663828266000062220L;

    public MainLoginExpiredEvent() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36660, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

}
