/*
 * Pairs ThemeAccentFocusBackground and FocusTextTertiary with FocusPreIconHidden.
 * AltBehaviorConfigTen uses the same background and text but FocusPreIconAlt for the pre-icon.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeAccentFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconHidden;
import com.tencent.news.focus.behavior.text.FocusTextTertiary;

/**
 * <pre>
 * 1) 显示: 中等风格色背景
 * 2) 显示: tertiary字号
 * 3) 隐藏: preicon
 * </pre>
 */
public class AltBehaviorConfigOne extends FocusBehaviorConfig {
    public AltBehaviorConfigOne() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25809, (short) 1);
        // If a redirector is present, construction is delegated to it and this code assigns none
        // of the three fields.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new ThemeAccentFocusBackground();
        this.text = new FocusTextTertiary();
        this.preIcon = new FocusPreIconHidden();
    }
}
