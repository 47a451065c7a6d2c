/*
 * Response shell pairing an integer ret with a VUpData payload; the constructor sets neither
 * field, so ret starts at 0 and data at null.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ResponseVUpData implements Serializable {

    public int ret;

    public VUpData data;

    public ResponseVUpData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27730, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
