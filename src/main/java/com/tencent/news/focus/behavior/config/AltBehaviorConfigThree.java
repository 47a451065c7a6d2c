/*
 * Pairs ThemeFocusBackground with FocusTextAlt and FocusPreIconNormal. Each new
 * AltBehaviorConfigThree creates its own three part objects, so instances do not share part
 * objects.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal;
import com.tencent.news.focus.behavior.text.FocusTextAlt;

/**
 * <pre>
 * 1) 显示: 主题色背景
 * 2) 显示: AltText字号
 * 3) 显示: preicon 正常颜色预处理
 * </pre>
 */
public class AltBehaviorConfigThree extends FocusBehaviorConfig {
    public AltBehaviorConfigThree() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25818, (short) 1);
        // A non-null redirector handles construction, and the method returns without assigning the
        // parts.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new ThemeFocusBackground();
        this.text = new FocusTextAlt();
        this.preIcon = new FocusPreIconNormal();
    }
}
