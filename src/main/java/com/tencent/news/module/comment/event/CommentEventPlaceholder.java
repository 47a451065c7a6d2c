/*
 * An empty class whose constructor only fetches a patch redirector and, if one exists, passes the
 * freshly created instance to it.
 */
package com.tencent.news.module.comment.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CommentEventPlaceholder {
    public CommentEventPlaceholder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18514, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
