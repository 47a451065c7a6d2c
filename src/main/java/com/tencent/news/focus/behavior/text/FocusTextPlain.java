/*
 * Keeps the focus button text in the plain text colour in both states; only the colours are
 * overridden. The stroke/fill pairs, the inverted handling and the sizes come from FocusTextBase,
 * so only the size can differ between focused and unfocused.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

/**
 * With identical colours, a focus change seen through FocusTextBase alters at most the text size,
 * and only outside the plus version.
 */
public class FocusTextPlain extends FocusTextBase {
    public FocusTextPlain() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25879, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @ColorRes
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25879, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returned as a resource id; FocusTextBase decides whether it is resolved first.
        return ResColors.plainText;
    }

    @Override
    @ColorRes
    public int getNormalColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25879, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Same resource as the focused state.
        return ResColors.plainText;
    }
}
