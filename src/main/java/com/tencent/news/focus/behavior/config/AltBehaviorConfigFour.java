/*
 * Pairs FocusBgStyleDark with FocusTextTertiary and FocusPreIconAlt. ListBehaviorConfig uses the
 * same background class but its own text and pre-icon objects.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.FocusBgStyleDark;
import com.tencent.news.focus.behavior.preicon.FocusPreIconAlt;
import com.tencent.news.focus.behavior.text.FocusTextTertiary;

/**
 * <pre>
 * 1) 显示: 黑色风格背景
 * 2) 显示: tertiary字号
 * 3) 显示: 一键达/背景风格Icon颜色预加载
 * </pre>
 */
public class AltBehaviorConfigFour extends FocusBehaviorConfig {
    public AltBehaviorConfigFour() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25822, (short) 1);
        // When a redirector is returned it handles construction, and this body stops before
        // assigning any of the three parts.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new FocusBgStyleDark();
        this.text = new FocusTextTertiary();
        this.preIcon = new FocusPreIconAlt();
    }
}
