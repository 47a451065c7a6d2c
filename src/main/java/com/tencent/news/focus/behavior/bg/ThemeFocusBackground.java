/*
 * Follow-button background whose unfollowed resource depends on grey mode, while the followed
 * resource is always NewsListLayouts.followedBtnBg; in grey mode, both states return that same id.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.theme.GreyModeHelper;

public class ThemeFocusBackground extends BaseFocusBackground {

    public ThemeFocusBackground() {
        // The constructor ends after the redirect, so no return follows; the base constructor has
        // already run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25790, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Checked on every call. With grey mode on, this returns NewsListLayouts.followedBtnBg,
        // matching the followed id below; with it off, this returns ResIdsPrimary.followBtnBg.
        return GreyModeHelper.isGreyModeEnabled() ? NewsListLayouts.followedBtnBg : ResIdsPrimary.followBtnBg;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25790, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // This id is independent of grey mode and is returned whenever isFollow is true.
        return NewsListLayouts.followedBtnBg;
    }
}
