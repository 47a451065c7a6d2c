/*
 * Pairs VipFocusBackground, FocusTextVip and FocusPreIconVip, so background, text and pre-icon all
 * come from the VIP set of types. AltBehaviorConfigNine differs by using another VIP pre-icon with
 * a plain background and secondary text.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.VipFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconVip;
import com.tencent.news.focus.behavior.text.FocusTextVip;

/**
 * <pre>
 * 1) 显示: VIP风格背景
 * 2) 显示: VIP风格字体
 * 3) 显示: VIP风格预处理
 * </pre>
 */
public class AltBehaviorConfigTwo extends FocusBehaviorConfig {
    public AltBehaviorConfigTwo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25814, (short) 1);
        // A non-null redirector takes over construction and returns before these assignments.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new VipFocusBackground();
        this.text = new FocusTextVip();
        this.preIcon = new FocusPreIconVip();
    }
}
