/*
 * Provides a leading-label variant that keeps all of FocusPreIconBase's binding and replaces only
 * the two tints: attrGroup4Sub13 before following and attrGroup4Sub10 after. Because the base
 * start and end colours resolve to 0 unless a redirector supplies them, these tints are what
 * applyState actually applies.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

public class FocusPreIconAlt extends FocusPreIconBase {
    public FocusPreIconAlt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25856, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25856, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResColors.attrGroup4Sub13;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25856, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.attrGroup4Sub10;
    }
}
