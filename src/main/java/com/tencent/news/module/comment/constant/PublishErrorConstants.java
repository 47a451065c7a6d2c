/*
 * Holds a shared publish error key string, assigned in the static initializer only when no patch
 * redirector is returned; on the redirected path this block leaves it null.
 */
package com.tencent.news.module.comment.constant;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PublishErrorConstants {

    public static String errorPublish;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36132, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            errorPublish = "error_publish";
        }
    }
}
