/*
 * Has no behaviour of its own: the constructor only asks PatchRedirectCenter for a redirector and,
 * if one is returned, passes it this object and the int argument.
 */
package com.tencent.news.ui.my.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RedirectAwareHolder {
    public RedirectAwareHolder(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22731, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, i);
        }
    }
}
