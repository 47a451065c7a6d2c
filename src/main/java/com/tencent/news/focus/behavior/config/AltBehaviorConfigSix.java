/*
 * Pairs ClassicFocusBackground with FocusTextTertiary and FocusPreIconAlt. AltBehaviorConfigFour,
 * Eight and Ten use the same text and pre-icon types over other backgrounds.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ClassicFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconAlt;
import com.tencent.news.focus.behavior.text.FocusTextTertiary;

public class AltBehaviorConfigSix extends FocusBehaviorConfig {
    public AltBehaviorConfigSix() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25827, (short) 1);
        // A non-null redirector takes over, and the three fields below are not assigned here.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new ClassicFocusBackground();
        this.text = new FocusTextTertiary();
        this.preIcon = new FocusPreIconAlt();
    }
}
