/*
 * Provides a leading-label variant that inherits the base text, size and binding and only swaps
 * the tints: attrGroup4Sub11 before following and attrGroup4Sub10 after. With the base start/end
 * colours at 0, applyState sends each bind through applyTint with one of these two, unless a
 * redirector changes them.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

public class FocusPreIconNormal extends FocusPreIconBase {
    public FocusPreIconNormal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25851, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25851, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResColors.attrGroup4Sub11;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25851, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.attrGroup4Sub10;
    }
}
