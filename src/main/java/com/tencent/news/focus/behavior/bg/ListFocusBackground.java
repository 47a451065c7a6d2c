/*
 * Follow-button background whose unfollowed resource depends on grey mode, while the followed
 * resource is always followedBtnBgList; the base class applies whichever one is chosen.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.theme.GreyModeHelper;

public class ListFocusBackground extends BaseFocusBackground {

    public ListFocusBackground() {
        // There is no return after redirecting because the constructor body ends here, following
        // the base constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25793, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25793, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Grey mode is checked on every call, so a toggle takes effect at the next
        // applyFocusBackground; with grey mode on, this returns NewsListLayouts.followedBtnBg,
        // otherwise ResIdsPrimary.followBtnBg.
        return GreyModeHelper.isGreyModeEnabled() ? NewsListLayouts.followedBtnBg : ResIdsPrimary.followBtnBg;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25793, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Grey mode does not affect this id, so even in grey mode the two states return different
        // resources.
        return ResIdsPrimary.followedBtnBgList;
    }
}
