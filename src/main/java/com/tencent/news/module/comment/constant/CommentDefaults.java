/*
 * Holds a shared int default, set to 1 in the static initializer when no patch redirector is
 * returned; on the redirected path this block leaves it at 0.
 */
package com.tencent.news.module.comment.constant;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CommentDefaults {

    public static int defaultValue;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18492, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            defaultValue = 1;
        }
    }
}
