/*
 * Serializable response carrying a single int field, ret.
 */
package com.tencent.news.ui.pushguide.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Response4PushGuide implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 5631292103447383710L;
    public int ret;

    public Response4PushGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29630, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
