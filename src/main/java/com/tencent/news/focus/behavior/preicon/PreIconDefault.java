/*
 * Supplies the default colours for the icon in front of the focus control by overriding two tint
 * getters of FocusPreIconBase. Each getter first asks PatchRedirectCenter for a redirector; when
 * one is present, its result replaces the local body.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

/**
 * Unfocused and focused tints are the same resource, so this icon's colour does not change when
 * the focus state changes.
 */
public class PreIconDefault extends FocusPreIconBase {
    public PreIconDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25859, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25859, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a redirector, the plain text colour resource is returned.
        return ResColors.plainText;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25859, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.plainText;
    }
}
