/*
 * Follow-button background that uses followBtnBg when not following and followedBtnBgContrast when
 * following; all selection and applying is done by BaseFocusBackground.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;

public class ContrastFocusBackground extends BaseFocusBackground {

    public ContrastFocusBackground() {
        // No return is needed after redirecting because the constructor body ends here, after the
        // base constructor has already run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25804, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25804, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // This is the same unfollowed id as DefaultFocusBackground; only the followed state
        // differs.
        return ResIdsPrimary.followBtnBg;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25804, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // The contrast-specific id, returned when applyFocusBackground is called with isFollow
        // true.
        return ResIdsPrimary.followedBtnBgContrast;
    }
}
