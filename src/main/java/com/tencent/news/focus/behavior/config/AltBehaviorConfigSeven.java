/*
 * Pairs ThemeListFocusBackground with FocusTextAlt and FocusPreIconNormal. This matches
 * AltBehaviorConfigThree and AltBehaviorConfigFive except for the background class.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeListFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal;
import com.tencent.news.focus.behavior.text.FocusTextAlt;

/**
 * <pre>
 * 1)显示: 主题色background
 * 2)显示: alt 字体
 * 3)显示: manily 图标
 * </pre>
 */
public class AltBehaviorConfigSeven extends FocusBehaviorConfig {
    public AltBehaviorConfigSeven() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25832, (short) 1);
        // When a redirector exists, the constructor passes itself to it and returns early. The
        // assignments below therefore run only when none is found.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new ThemeListFocusBackground();
        this.text = new FocusTextAlt();
        this.preIcon = new FocusPreIconNormal();
    }
}
