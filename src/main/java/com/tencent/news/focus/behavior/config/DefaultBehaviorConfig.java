/*
 * Supplies DefaultFocusBackground, FocusTextPrimary and FocusPreIconSolid. It is the only
 * configuration here using the primary text and solid pre-icon types.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.DefaultFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconSolid;
import com.tencent.news.focus.behavior.text.FocusTextPrimary;

/**
 * 默认样式
 */
public class DefaultBehaviorConfig extends FocusBehaviorConfig {
    public DefaultBehaviorConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25808, (short) 1);
        // Uses if/else where the AltBehaviorConfig classes return early. Either way, the fields
        // are assigned only when no redirector is returned.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            this.background = new DefaultFocusBackground();
            this.text = new FocusTextPrimary();
            this.preIcon = new FocusPreIconSolid();
        }
    }
}
