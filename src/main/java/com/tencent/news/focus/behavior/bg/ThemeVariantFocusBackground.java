/*
 * Follow-button background whose unfollowed resource depends on grey mode, while the followed
 * resource is always followedBtnBgTheme, so the two states keep distinct ids even in grey mode.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.theme.GreyModeHelper;

public class ThemeVariantFocusBackground extends BaseFocusBackground {

    public ThemeVariantFocusBackground() {
        // No return follows the redirect because the constructor has nothing after it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25796, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25796, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Checked on every call. With grey mode on, this returns followBtnBgGrey, otherwise
        // followBtnBgTheme; neither one equals the followed id below.
        return GreyModeHelper.isGreyModeEnabled() ? ResIdsPrimary.followBtnBgGrey : ResIdsPrimary.followBtnBgTheme;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25796, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Unlike ThemeAccentFocusBackground, the followed id here is not the grey resource and
        // does not depend on grey mode.
        return ResIdsPrimary.followedBtnBgTheme;
    }
}
