/*
 * Configures a focus button with no background. TextStyleOne and PreIconStyleOne supply the text
 * and pre-icon, and FocusBehaviorConfig skips the background step in setVisible and applyToItem.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.preicon.PreIconStyleOne;
import com.tencent.news.focus.behavior.text.TextStyleOne;

public class NoBackgroundBehaviorConfig extends FocusBehaviorConfig {
    public NoBackgroundBehaviorConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25819, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            // The explicit null matches the field default and marks the no-background case.
            this.background = null;
            this.text = new TextStyleOne();
            this.preIcon = new PreIconStyleOne();
        }
    }
}
