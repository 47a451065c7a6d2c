/*
 * Follow-button background that returns followBtnBgPlain when not following and followedBtnBgPlain
 * when following; selection and applying happen in BaseFocusBackground.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;

public class PlainFocusBackground extends BaseFocusBackground {

    public PlainFocusBackground() {
        // Nothing follows the redirect in this constructor, so there is no return; the base fields
        // are set before this body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25797, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25797, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returned when applyFocusBackground receives isFollow false.
        return ResIdsPrimary.followBtnBgPlain;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25797, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returned when applyFocusBackground receives isFollow true.
        return ResIdsPrimary.followedBtnBgPlain;
    }
}
