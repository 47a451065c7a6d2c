/*
 * Picks the tab text color resource for the channel bar, choosing between a default-theme value
 * and a themed value from the current skin state, unless a redirector from PatchRedirectCenter
 * supplies the result instead.
 */
package com.tencent.news.ui.view.channelbar.controller;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

/**
 * Tab 颜色管理
 */

public class ChannelBarColors {
    /**
     * 根据当前是否为默认主题，返回对应的文字颜色资源
     */
    @ColorRes
    public static int getThemeTextColorRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15824, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2)).intValue();
        }
        // Nothing is cached here, so a theme change shows up on the very next call.
        return SkinHelper.isDefaultTheme() ? AttrRes2.tabTextColorDefault : AttrRes2.tabTextColorThemed;
    }
}
