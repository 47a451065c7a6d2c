/*
 * An empty class whose constructor only asks PatchRedirectCenter for a redirector and, when one is
 * returned, hands the new instance to it.
 */
package com.tencent.news.module.comment.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CommentEventMarker {
    public CommentEventMarker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18515, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
