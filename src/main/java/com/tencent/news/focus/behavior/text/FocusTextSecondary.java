/*
 * Takes the focus button text colours from VipColors, with different resources for the focused and
 * normal states. Only the two colour getters are overridden, so sizes, the stroke/fill pairs and
 * the inverted handling come from FocusTextBase.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.vip.api.VipColors;

/**
 * The FocusTextBase constructor has already run when this redirector check happens.
 */
public class FocusTextSecondary extends FocusTextBase {
    public FocusTextSecondary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25874, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @ColorRes
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25874, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Colour resource id from VipColors, used when no active stroke/fill pair is present.
        return VipColors.vipFocusedText;
    }

    @Override
    @ColorRes
    public int getNormalColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25874, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // A different VipColors resource, so the colour changes when focus changes.
        return VipColors.vipNormalText;
    }
}
