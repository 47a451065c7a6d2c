/*
 * Uses the focus button text colour for both states of the focus button text. Like the other
 * styles, it overrides only the two colour getters, so focusing changes the look only through the
 * size logic or the stroke/fill pairs in FocusTextBase.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

/**
 * The FocusTextBase constructor runs first, then the redirector check for this class.
 */
public class FocusTextPrimary extends FocusTextBase {
    public FocusTextPrimary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25864, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @ColorRes
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25864, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returned as a colour resource id rather than a resolved colour.
        return ResColors.focusBtnText;
    }

    @Override
    @ColorRes
    public int getNormalColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25864, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Same resource as focused, so only FocusTextBase decides whether anything visibly
        // changes.
        return ResColors.focusBtnText;
    }
}
