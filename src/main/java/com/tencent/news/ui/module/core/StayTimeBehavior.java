/*
 * Deprecated stay-time list behavior that keeps no state: without a PatchRedirectCenter
 * redirector, getSpanTime returns 0 for every channel and index, and setSpanTime does nothing.
 */
package com.tencent.news.ui.module.core;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.DefaultBehavior;
import com.tencent.news.list.framework.behavior.ListBehavior;

@Deprecated
public class StayTimeBehavior extends DefaultBehavior implements ListBehavior {

    public StayTimeBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27680, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A redirected call returns a Long that is unboxed here; otherwise the result is 0L.
     */
    public long getSpanTime(String channel, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27680, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, this, channel, index);
        }
        return 0L;
    }

    /**
     * Channel and index are ignored unless a redirector takes the call.
     */
    public void setSpanTime(String channel, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27680, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channel, index);
        }
    }
}
