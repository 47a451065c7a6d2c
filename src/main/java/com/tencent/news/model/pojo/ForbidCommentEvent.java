/*
 * Serializable carrier of a single id string, mId, set either by the one-argument constructor or
 * directly through the public field.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ForbidCommentEvent implements Serializable {
    private static final long serialVersionUID = 3186662727936405576L;
    public String mId;

    /**
     * Leaves mId null; unlike the other constructor it does not return after a redirect, but no
     * statement follows, so the behaviour is the same.
     */
    public ForbidCommentEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18317, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public ForbidCommentEvent(String mId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18317, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mId);
            return;
        }
        this.mId = mId;
    }
}
