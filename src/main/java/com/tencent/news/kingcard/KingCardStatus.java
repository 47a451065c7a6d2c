/*
 * Serializable holder of ret and type codes whose isActive check is true only when ret is 0 and
 * type is 2 or 3.
 */
package com.tencent.news.kingcard;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class KingCardStatus implements Serializable {
    private static final long serialVersionUID = -860393964394318059L;
    public int ret;
    public int type;

    public KingCardStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24459, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean isActive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24459, (short) 2);
        if (redirector != null) {
            // When a patch redirector is registered, its Boolean answer replaces the local check
            // entirely.
            return (Boolean) redirector.redirect((short) 2, this);
        }
        int i;
        return this.ret == 0 && ((i = this.type) == 2 || i == 3);
    }
}
