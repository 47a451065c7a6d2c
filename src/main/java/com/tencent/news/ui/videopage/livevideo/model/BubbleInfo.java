/*
 * Serializable pair of a message string and a code string with no logic of its own. The
 * constructor only runs the redirector check.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class BubbleInfo implements Serializable {
    private static final long serialVersionUID = -1809031870230336562L;
    public String message;
    public String code;

    public BubbleInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32459, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
