/*
 * Shows the focus button text in the same VipColors resource for both states. Only the colour
 * getters are overridden; sizing, the inverted handling and the pair logic come from
 * FocusTextBase.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.vip.api.VipColors;

/**
 * The FocusTextBase constructor has already run when this redirector check happens.
 */
public class FocusTextVip extends FocusTextBase {
    public FocusTextVip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25865, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @ColorRes
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25865, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The focused and normal getters return the same VipColors resource.
        return VipColors.vipText;
    }

    @Override
    @ColorRes
    public int getNormalColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25865, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Identical to the focused colour, so focusing changes only what FocusTextBase varies.
        return VipColors.vipText;
    }
}
