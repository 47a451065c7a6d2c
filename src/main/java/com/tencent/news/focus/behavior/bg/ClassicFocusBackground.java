/*
 * Follow-button background that returns followBtnBgClassic for both the followed and unfollowed
 * states, so any difference in how the button looks comes only from the base class's focused
 * handling.
 */
package com.tencent.news.focus.behavior.bg;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;

public class ClassicFocusBackground extends BaseFocusBackground {

    public ClassicFocusBackground() {
        // No return follows the redirect because the constructor body ends here; the base
        // constructor has already run by this point.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25794, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The id is annotated as both drawable and color, so either kind of resource may be returned.
     */
    @Override
    @DrawableRes
    @ColorRes
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25794, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResIdsPrimary.followBtnBgClassic;
    }

    @Override
    @DrawableRes
    @ColorRes
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25794, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // This is the same id as the unfollowed state, so isFollow has no effect on the chosen
        // resource.
        return ResIdsPrimary.followBtnBgClassic;
    }
}
