/*
 * Pairs PlainFocusBackground with FocusTextSecondary and FocusPreIconVipAlt. No other
 * configuration here uses the secondary text or this VIP pre-icon variant.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.PlainFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconVipAlt;
import com.tencent.news.focus.behavior.text.FocusTextSecondary;

/**
 * <pre>
 * 1)显示： 全局背景色/level1
 * 2)显示： secondray字体
 * 3)显示： vip置灰
 * </pre>
 */
public class AltBehaviorConfigNine extends FocusBehaviorConfig {
    public AltBehaviorConfigNine() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25834, (short) 1);
        // A non-null redirector receives this instance and the constructor returns, skipping the
        // assignments below, so the three fields are left to it.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }

        this.background = new PlainFocusBackground();
        this.text = new FocusTextSecondary();
        this.preIcon = new FocusPreIconVipAlt();
    }
}
