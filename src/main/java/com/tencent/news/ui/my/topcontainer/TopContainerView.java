/*
 * Holds no state or behavior. The constructor only hands construction to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.ui.my.topcontainer;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TopContainerView {
    public TopContainerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29078, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
