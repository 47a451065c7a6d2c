/*
 * Exception type built on BuglyCustomException whose message is the given text; it adds no fields
 * and no behaviour beyond the redirect check in its constructor.
 */
package com.tencent.news.video.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.bugly.BuglyCustomException;

public class VideoParamEmptyError extends BuglyCustomException {

    public VideoParamEmptyError(String item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17990, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }
}
