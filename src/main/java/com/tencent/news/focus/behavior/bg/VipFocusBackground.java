/*
 * Follow-button background that takes both of its ids from VipDimenIds, returning followBtnBg when
 * not following and followedBtnBg when following, with BaseFocusBackground doing the applying.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.vip.api.VipDimenIds;

public class VipFocusBackground extends BaseFocusBackground {
    public VipFocusBackground() {
        // Nothing follows the redirect in this constructor, so there is no return; the base
        // constructor runs first.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25789, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25789, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returned when applyFocusBackground receives isFollow false.
        return VipDimenIds.followBtnBg;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25789, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returned when applyFocusBackground receives isFollow true.
        return VipDimenIds.followedBtnBg;
    }
}
