/*
 * Sets up the default focus behavior by filling FocusBehaviorConfig's background, text and preIcon
 * fields with FocusBgBehavior, FocusTextTertiary and FocusPreIconAlt.
 */
package com.tencent.news.qa.base.view.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig;
import com.tencent.news.focus.behavior.preicon.FocusPreIconAlt;
import com.tencent.news.focus.behavior.text.FocusTextTertiary;

public class FocusDefaultBehavior extends FocusBehaviorConfig {
    public FocusDefaultBehavior() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13109, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // Returning here skips the three assignments, leaving the fields as the superclass
            // constructor left them.
            return;
        }

        background = new FocusBgBehavior();
        text = new FocusTextTertiary();
        preIcon = new FocusPreIconAlt();
    }
}
