/*
 * Follow-button background that uses NewsListLayouts.followBtnBgNews when not following and
 * AttrRes2.followedBtnBgNews when following, with all applying done by BaseFocusBackground.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.AttrRes2;

public class NewsFocusBackground extends BaseFocusBackground {
    public NewsFocusBackground() {
        // The constructor body ends after the redirect, so no return is needed; super() has
        // already run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25801, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25801, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The unfollowed id comes from NewsListLayouts, while the followed id below comes from
        // AttrRes2.
        return NewsListLayouts.followBtnBgNews;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25801, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returned when applyFocusBackground receives isFollow true.
        return AttrRes2.followedBtnBgNews;
    }
}
