/*
 * Follow-button background whose unfollowed resource depends on grey mode, while the followed
 * resource is always followBtnBgGrey; its logic matches ThemeAccentFocusBackground.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.theme.GreyModeHelper;

public class ThemeMutedFocusBackground extends BaseFocusBackground {

    public ThemeMutedFocusBackground() {
        // The constructor body ends after the redirect, so no return is needed; the base fields
        // are already initialized.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25799, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25799, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Checked on every call. With grey mode on, this returns followBtnBgGrey, the same as the
        // followed id; otherwise it returns followBtnBgTheme.
        return GreyModeHelper.isGreyModeEnabled() ? ResIdsPrimary.followBtnBgGrey : ResIdsPrimary.followBtnBgTheme;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25799, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returned for the followed state regardless of grey mode.
        return ResIdsPrimary.followBtnBgGrey;
    }
}
