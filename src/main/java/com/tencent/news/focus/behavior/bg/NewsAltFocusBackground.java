/*
 * Follow-button background that returns NewsListLayouts.followBtnBgNews for both the followed and
 * unfollowed states, so only the base class's focused flag changes how it is applied.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;

public class NewsAltFocusBackground extends BaseFocusBackground {
    public NewsAltFocusBackground() {
        // No return follows the redirect because nothing comes after it; the base constructor has
        // already run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25802, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25802, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The same id is returned by both getters in this class.
        return NewsListLayouts.followBtnBgNews;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25802, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Identical to the unfollowed id, unlike NewsFocusBackground, which uses a separate
        // followed id.
        return NewsListLayouts.followBtnBgNews;
    }
}
