/*
 * Wraps a cause as a Throwable; after the cause is stored, the constructor passes the new object
 * and cause to a patch redirector when one is registered.
 */
package com.tencent.news.kingcard;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class KingCardError extends Throwable {
    public KingCardError(Throwable cause) {
        super(cause);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24454, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, cause);
        }
    }
}
