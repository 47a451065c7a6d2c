/*
 * Pairs ThemeAccentFocusBackground with FocusTextTertiary and FocusPreIconAlt. These are the same
 * three types as AltBehaviorConfigOne, except that One uses FocusPreIconHidden.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeAccentFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconAlt;
import com.tencent.news.focus.behavior.text.FocusTextTertiary;

/**
 * <pre>
 * 1) 显示: 主题背景色/28
 * 2) 显示: tertiory 字体
 * 3) 显示: alt 图标
 * </pre>
 */
public class AltBehaviorConfigTen extends FocusBehaviorConfig {
    public AltBehaviorConfigTen() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25835, (short) 1);
        // With a redirector present, the constructor delegates to it and returns before the three
        // assignments. Otherwise each field gets a fresh instance for every configuration object.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }

        this.background = new ThemeAccentFocusBackground();
        this.text = new FocusTextTertiary();
        this.preIcon = new FocusPreIconAlt();
    }
}
