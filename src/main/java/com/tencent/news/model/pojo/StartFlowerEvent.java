/*
 * Carries no fields at all; an instance is only a serializable marker object, and its constructor
 * does nothing beyond consulting PatchRedirectCenter under class number 26228.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class StartFlowerEvent implements Serializable {
    public StartFlowerEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26228, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
