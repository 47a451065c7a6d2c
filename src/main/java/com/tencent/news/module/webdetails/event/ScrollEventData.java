/*
 * Mutable holder for scroll event data: a count and an int array of values, each exposed both as a
 * public field and through a getter. The constructor assigns nothing, so count is 0 and values is
 * null until a caller sets them. The getters return the fields as stored.
 */
package com.tencent.news.module.webdetails.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ScrollEventData {
    public int count;
    public int[] values;

    public ScrollEventData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20378, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20378, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return count;
    }

    public int[] getValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20378, (short) 3);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 3, this);
        }
        return values;
    }
}
