/*
 * Pairs ThemeMutedFocusBackground with FocusTextQuaternary and FocusPreIconWithIcon.
 * ListBehaviorConfig uses the same text and pre-icon types, but as subclasses with fixed sizes.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeMutedFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconWithIcon;
import com.tencent.news.focus.behavior.text.FocusTextQuaternary;

/**
 * <pre>
 * 1) 显示Primary文字
 * 2) preicon normal图标
 * 3) 主题色-80%背景
 * </pre>
 */
public class AltBehaviorConfigEleven extends FocusBehaviorConfig {
    public AltBehaviorConfigEleven() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25836, (short) 1);
        // If a redirector is found, it receives this instance and the constructor returns without
        // assigning background, text or preIcon.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }

        this.background = new ThemeMutedFocusBackground();
        this.text = new FocusTextQuaternary();
        this.preIcon = new FocusPreIconWithIcon();
    }
}
