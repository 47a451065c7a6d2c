/*
 * Holds no state or behaviour; its constructor only gives a registered patch redirector under
 * class id 34811 a chance to observe construction.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PlaceholderHolder {
    public PlaceholderHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34811, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
