/*
 * Declares an empty class whose only constructor passes itself to a redirector when one is
 * registered for its id.
 */
package com.tencent.news.submenu.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SubmenuApi {
    public SubmenuApi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29149, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
