/*
 * Sets up a focus-button style that pairs ContrastFocusBackground with FocusTextStrong and
 * PreIconOutline in the inherited slots. ThirdFocusConfig uses the same background class with
 * different text and label objects. A registered constructor redirector replaces all three
 * assignments.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ContrastFocusBackground;
import com.tencent.news.focus.behavior.preicon.PreIconOutline;
import com.tencent.news.focus.behavior.text.FocusTextStrong;

public class FourthFocusConfig extends FocusBehaviorConfig {
    public FourthFocusConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25843, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.background = new ContrastFocusBackground();
        this.text = new FocusTextStrong();
        this.preIcon = new PreIconOutline();
    }
}
