/*
 * Supplies the corner radius for the rounded-corner behavior by returning the
 * ResourceIds.cornerRadius value, unless a redirector registered for this class takes the call.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;

public class DimenBehavior extends RoundedCornerBehavior {
    public DimenBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27065, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getCornerRadius() {
        // When PatchRedirectCenter returns a redirector for slot 2, its boxed Integer result
        // replaces the resource value entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27065, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIds.cornerRadius;
    }
}
