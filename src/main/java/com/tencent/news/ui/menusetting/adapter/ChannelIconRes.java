/*
 * Holds two drawable resource ids used as channel cell backgrounds, one normal and one selected,
 * which are resolved once when the class loads. If PatchRedirectCenter returns a redirector for
 * the static initializer, both ids are set to 0 instead.
 */
package com.tencent.news.ui.menusetting.adapter;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;

public class ChannelIconRes {

    @DrawableRes public static final int normalBackground;
    @DrawableRes public static final int selectedBackground;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11840, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            normalBackground = 0;
            selectedBackground = 0;
        } else {
            normalBackground = ResIdsPrimary.channelNormalBackground;
            selectedBackground = ResIdsPrimary.channelSelectedBackground;
        }
    }

}
