/*
 * Supplies the colours for the solid style of the icon in front of the focus control, overriding
 * FocusPreIconBase's tint getters. Each getter returns a redirector's result when
 * PatchRedirectCenter supplies one, and otherwise returns a fixed ResColors resource.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

/**
 * Both tints use the same resource, so the solid icon looks the same whether or not the item is
 * focused.
 */
public final class PreIconSolid extends FocusPreIconBase {
    public PreIconSolid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25861, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25861, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a redirector, the focus button text colour resource is used.
        return ResColors.focusBtnText;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25861, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.focusBtnText;
    }
}
