/*
 * Pairs ThemeVariantFocusBackground with FocusTextTertiary and FocusPreIconAlt.
 * FocusBehaviorConfig.applyToItem and setVisible then act on these three parts in that order.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeVariantFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconAlt;
import com.tencent.news.focus.behavior.text.FocusTextTertiary;

/**
 * <pre>
 * 1)显示: 主题浅色
 * 2)显示: Tertiary
 * 3)预处理 变色
 * </pre>
 */
public class AltBehaviorConfigEight extends FocusBehaviorConfig {
    public AltBehaviorConfigEight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25833, (short) 1);
        // A non-null redirector takes over construction, and the method returns before any of the
        // three fields is assigned.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new ThemeVariantFocusBackground();
        this.text = new FocusTextTertiary();
        this.preIcon = new FocusPreIconAlt();
    }
}
