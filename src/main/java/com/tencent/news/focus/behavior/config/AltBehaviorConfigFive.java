/*
 * Pairs ListFocusBackground with FocusTextAlt and FocusPreIconNormal. AltBehaviorConfigThree and
 * AltBehaviorConfigSeven use the same text and pre-icon types and differ only in background.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ListFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal;
import com.tencent.news.focus.behavior.text.FocusTextAlt;

public class AltBehaviorConfigFive extends FocusBehaviorConfig {
    public AltBehaviorConfigFive() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25826, (short) 1);
        // A non-null redirector replaces the three field assignments below. The implicit
        // superclass constructor has already run by this point.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.background = new ListFocusBackground();
        this.text = new FocusTextAlt();
        this.preIcon = new FocusPreIconNormal();
    }
}
