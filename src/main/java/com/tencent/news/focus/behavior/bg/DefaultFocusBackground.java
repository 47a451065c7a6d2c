/*
 * Follow-button background that returns followBtnBg for both states, leaving the base class's
 * focused flag as the only thing that changes how it is applied.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;

public class DefaultFocusBackground extends BaseFocusBackground {

    public DefaultFocusBackground() {
        // Nothing follows the redirect in this body, so there is no return; the base constructor
        // has already initialized the shared fields.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25788, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returned for the unfollowed state, and repeated below for the followed state.
        return ResIdsPrimary.followBtnBg;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25788, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // This is identical to the unfollowed id, so switching isFollow keeps the same resource.
        return ResIdsPrimary.followBtnBg;
    }
}
