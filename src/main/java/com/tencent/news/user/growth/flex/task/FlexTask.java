/*
 * FlexTask holds no state; its constructor only offers the new instance to a redirector under
 * class id 23614.
 */
package com.tencent.news.user.growth.flex.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FlexTask {
    public FlexTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23614, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
